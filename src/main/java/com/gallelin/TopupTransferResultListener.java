/*
 * Handles the transaction-detail reply for a top-up transfer. A stored response status of "0"
 * fills the confirmation panel and shows it; any other status shows the stored response message as
 * an error.
 */
package com.gallelin;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.beans.TransactionDetail;
import com.norvalia.interfaces.TransactionDetailCallback;

import java.util.ArrayList;

class TopupTransferResultListener implements TransactionDetailCallback {
    final TopupTransfer screen;

    TopupTransferResultListener(TopupTransfer transfer) {
        screen = transfer;
    }

    @Override
    public void onResult(ArrayList<TransactionDetail> transactionDetailsList) {
        if (AppPrefs.getResponseStatus().equals("0")) {
            // Success needs a non-empty list, because the member name and balance come from its
            // first entry and get(0) on an empty list throws IndexOutOfBoundsException.
            screen.confirmShown = true;
            screen.memberIdText.setText(screen.memberId);
            screen.mobileText.setText(screen.mobileNumber);
            screen.amountText.setText("" + screen.amount);
            screen.memberNameText.setText(transactionDetailsList.get(0).getMemberName());
            screen.remarksText.setText(screen.remarks);
            screen.balanceText.setText(transactionDetailsList.get(0).getBalance());
            screen.confirmLayout.setVisibility(View.VISIBLE);
        } else {
            BasePage.showMessage(screen, AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
