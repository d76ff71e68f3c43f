/*
 * Handles the result of the OTP submitted from DeleteRecipientOtpDialog, judging success by
 * AppPrefs.getStatusCode() and showing the stored status message as an error otherwise.
 */
package com.prinefen;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;
import com.prinefen.model.TransferReport;
import com.prinefen.interfaces.RecipientListUpdater;

class DeleteRecipientOtpCallback implements ResultCallback {
    final VerifyDeleteOtpClickListener owner;

    DeleteRecipientOtpCallback(VerifyDeleteOtpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response) {
        if (AppPrefs.getStatusCode().equals("0")) {
            owner.fragment.getDialog().dismiss();

            // Only origin rec_list_delete refreshes the host's list. The host activity must
            // implement RecipientListUpdater or the cast throws ClassCastException.
            if (owner.fragment.origin.equalsIgnoreCase("rec_list_delete")) {
                ((RecipientListUpdater)
                        owner.fragment.getActivity()).updateList(TransferReport.getTransferList(), false);
            }
        }
        else{
            BasePage.showMessage(owner.fragment.getActivity(), AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
