/*
 * Handles the outcome of the request made by RecipientOtpSubmitClickListener, reading success from
 * the status code in AppPrefs. On status 0 the dialog's origin decides the follow-up on the host
 * activity. Other codes show the stored message as an error. The OTP dialog is closed in both
 * cases.
 */
package com.prinefen;

import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.interfaces.MyProfileUpdater;
import com.norvalia.callbacks.ResultCallback;
import com.prinefen.model.TransferReport;
import com.prinefen.interfaces.RecipientListUpdater;

class RecipientActionCallback implements ResultCallback {
    final RecipientOtpSubmitClickListener owner;

    RecipientActionCallback(RecipientOtpSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response) {
        if (AppPrefs.getStatusCode().equals("0")) {
            // rec_add toasts the message and calls onUpdate(0) on a MyProfileUpdater host.
            // rec_adapter shows the message and refreshes through RecipientListUpdater, and
            // rec_list_delete only refreshes. Any other origin does nothing here, and a host
            // lacking the interface makes the cast throw.
            if (owner.otpDialog.origin.equalsIgnoreCase("rec_add")) {
                Toast.makeText(owner.otpDialog.getActivity(),AppPrefs.getStatusMessage(), Toast.LENGTH_LONG).show();
                ((MyProfileUpdater)owner.otpDialog.getActivity()).onUpdate(0);
            }
            else if (owner.otpDialog.origin.equalsIgnoreCase("rec_adapter")) {
                BasePage.showMessage(owner.otpDialog.getActivity(), AppPrefs.getStatusMessage(), R.drawable.success);
                ((RecipientListUpdater)owner.otpDialog.getActivity()).updateList(TransferReport.getTransferList(), false);
            }
            else if (owner.otpDialog.origin.equalsIgnoreCase("rec_list_delete")) {
                ((RecipientListUpdater)owner.otpDialog.getActivity()).updateList(TransferReport.getTransferList(), false);
            }
        }
        else {
            BasePage.showMessage(owner.otpDialog.getActivity(), AppPrefs.getStatusMessage(), R.drawable.error);
        }

        owner.otpDialog.getDialog().dismiss();
    }
}
