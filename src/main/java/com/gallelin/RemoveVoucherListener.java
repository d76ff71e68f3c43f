/*
 * Undoes a member pick on the voucher screen: the member id, wallet flag and search text are
 * cleared and the top-up part is hidden.
 */
package com.gallelin;

import android.view.View;

/** Drops the picked member so another can be chosen. */
class RemoveVoucherListener implements View.OnClickListener {
    final VoucherEntry voucherEntry;

    RemoveVoucherListener(VoucherEntry voucherEntry) {
        this.voucherEntry = voucherEntry;
    }

    @Override
    public void onClick(View v) {
        voucherEntry.memberId = "";
        voucherEntry.walletSelected = false;
        voucherEntry.memberSearch.setText("");
        voucherEntry.topupLayout.setVisibility(View.GONE);
        // Focus goes back to the search box so the next member can be typed at once.
        voucherEntry.memberSearch.requestFocus();
    }
}
