package com.gallelin;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

/** The redeem's answer: on success the dialog closes, the new balance is shown and HomePage shows it too. */
class RedeemDiscountCallback implements ResultCallback {
    final RedeemDialog dialog;

    RedeemDiscountCallback(RedeemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(String status) {
        if (status.equals("0")) {
            BasePage.showMessage(dialog.getActivity(), dialog.getResources().getString(R.string.bal)
                    + " : " + AppPrefs.getBalance(), R.drawable.success);
            BasePage.refreshBalance(dialog.getActivity());
            dialog.dismiss();
        } else {
            BasePage.showMessage(dialog.getActivity(), AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
