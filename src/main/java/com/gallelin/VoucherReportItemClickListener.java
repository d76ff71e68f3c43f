/*
 * When a member row is tapped on VoucherReportsInput, hides the keyboard and copies that member's
 * id, name and mobile number onto the screen.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.beans.MemberModel;

class VoucherReportItemClickListener implements AdapterView.OnItemClickListener {
    final VoucherReportsInput input;

    VoucherReportItemClickListener(VoucherReportsInput v) {
        input = v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty adapter skips everything, so getItem is not called when there are no items.
        if (input.memberAdapter.getCount() > 0) {
            input.hideKeyboard(input);
            MemberModel data = input.memberAdapter.getItem(position);
            input.memberId = data.getMemberId();
            input.memberName = data.getMemberName();
            input.mobileNo = data.getMobileNo();
        }
    }
}
