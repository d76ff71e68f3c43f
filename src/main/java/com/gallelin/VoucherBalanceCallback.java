package com.gallelin;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.beans.AppPrefs;
import com.norvalia.beans.BalanceModel;
import com.norvalia.callback.BalanceCallback;

import java.util.ArrayList;

/**
 * Success is response code "0" in AppPrefs, not a value in the list.
 */
class VoucherBalanceCallback implements BalanceCallback {
    final VoucherEntry voucherEntry;

    VoucherBalanceCallback(VoucherEntry ve) {
        voucherEntry = ve;
    }

    @Override
    public void onResult(ArrayList<BalanceModel> response) {
        String str_errorcode = AppPrefs.getResponseCode();
        String str_msg = AppPrefs.getResponseMessage();
        if (str_errorcode.equals("0")) {
            // The voucher submit check needs this flag.
            voucherEntry.walletSelected = true;

            // Wallet type 2 is labeled "DMR Bal". Every other type uses the standard balance
            // label.
            if (BaseActivity.walletType == 2) {
                voucherEntry.balanceLabel.setText("DMR Bal");
            } else {
                voucherEntry.balanceLabel.setText(R.string.balance);
            }

            voucherEntry.memberNameText.setText(voucherEntry.memberName);
            voucherEntry.memberMobileText.setText(voucherEntry.memberMobile);
            // Expects at least one entry when the code is "0". An empty list throws
            // IndexOutOfBoundsException.
            voucherEntry.balanceText.setText(response.get(0).getBalance());

            voucherEntry.memberIdText.setText(voucherEntry.memberId);
            voucherEntry.outstandingText.setText(response.get(0).getOutstanding());
            voucherEntry.memberDetailLayout.setVisibility(View.VISIBLE);
        } else {
            // A failure leaves walletSelected as it was.
            BasePage.showMessage(voucherEntry, str_msg, R.drawable.error);
        }
    }
}
