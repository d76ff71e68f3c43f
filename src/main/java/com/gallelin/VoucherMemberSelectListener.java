/*
 * Copies the picked member's id, code, name, firm and mobile into VoucherEntry, hides the
 * keyboard, then reloads the current page.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.data.MemberItem;

/** The picked member's outstanding is looked up (VoucherBalanceCallback shows it). */
class VoucherMemberSelectListener implements AdapterView.OnItemClickListener {
    final VoucherEntry voucherEntry;

    VoucherMemberSelectListener(VoucherEntry voucherEntry) {
        this.voucherEntry = voucherEntry;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MemberItem member = (MemberItem) parent.getItemAtPosition(position);
        voucherEntry.memberId = member.getMemberId();
        voucherEntry.memberCode = member.getMemberCode();
        voucherEntry.memberName = member.getMemberName();
        voucherEntry.firmName = member.getFirmName();
        voucherEntry.mobileNo = member.getMobileNo();
        voucherEntry.hideKeyboard(voucherEntry);
        // The reload comes after the fields are set, so the page uses the newly picked member.
        voucherEntry.loadPage(voucherEntry.currentPage);
    }
}
