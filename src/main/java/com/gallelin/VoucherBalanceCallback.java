/*
 * Handles the balance lookup for VoucherEntry. On response code "0" it marks the wallet as
 * selected, fills the member and balance views from the first BalanceModel and shows the top-up
 * layout; otherwise it shows the stored response message.
 */
package com.gallelin;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.beans.BalanceModel;
import com.norvalia.callback.BalanceCallback;

import java.util.ArrayList;

class VoucherBalanceCallback implements BalanceCallback {
    final VoucherEntry voucherEntry;

    VoucherBalanceCallback(VoucherEntry ve) {
        voucherEntry = ve;
    }

    @Override
    public void onResult(ArrayList<BalanceModel> response) {
        String str_errorcode = AppPrefs.getResponseCode();
        String str_msg = AppPrefs.getResponseMessage();
        // Here the "0" comparison is exact and case-sensitive, and the message comes from
        // AppPrefs, not from the response list.
        if (str_errorcode.equals("0")) {
            // VoucherSubmitListener requires this flag before it sends a voucher entry.
            voucherEntry.walletSelected = true;

            // Wallet type 2 labels the balance "DMR Bal"; any other type uses R.string.balance.
            if (BaseActivity.walletType == 2) {
                voucherEntry.balanceTextView.setText("DMR Bal");
            } else {
                voucherEntry.balanceTextView.setText(R.string.balance);
            }

            voucherEntry.nameView.setText(voucherEntry.memberName);
            voucherEntry.mobileView.setText(voucherEntry.mobileNo);
            // Only the first element is read, so a success response must carry at least one
            // BalanceModel or get(0) throws.
            voucherEntry.balanceView.setText(response.get(0).getBalance());

            voucherEntry.mcodeView.setText(voucherEntry.memberId);
            voucherEntry.outstandingView.setText(response.get(0).getOutstanding());
            voucherEntry.topupLayout.setVisibility(View.VISIBLE);
        } else {
            BasePage.showMessage(voucherEntry, str_msg, R.drawable.error);
        }
    }
}
