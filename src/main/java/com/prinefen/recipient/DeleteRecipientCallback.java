/*
 * Handles the reply to the delete recipient request. A status of "0" counts as success: a page
 * count of 1 then opens the non-cancelable delete OTP dialog with origin "rec_list_delete", while
 * any other count passes the returned list to the hosting activity to refresh its recipients. Any
 * other status shows the server's message as an error alert.
 */
package com.prinefen.recipient;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.prinefen.R;
import com.prinefen.DeleteRecipientOtpDialog;
import com.prinefen.interfaces.RecipientListUpdater;
import com.prinefen.callback.RecipientAddResultListener;
import com.prinefen.model.TransferReport;

import java.util.ArrayList;

class DeleteRecipientCallback implements RecipientAddResultListener {
    final DeleteConfirmListener owner;

    DeleteRecipientCallback(DeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ArrayList<com.prinefen.model.TransferReport> tList) {
        if (AppPrefs.getResponseStatus().equals("0")) {
            if (TransferReport.getPageCount() == 1) {
                {
                    Bundle fragmentBundle = new Bundle();
                    // The adapter context is cast to Activity, so the adapter must be built with
                    // an Activity context, or this throws.
                    FragmentManager fm = ((Activity) owner.parent.adapter.context).getFragmentManager();
                    DialogFragment myDialog = new DeleteRecipientOtpDialog();
                    // Not cancelable, so back or an outside tap cannot dismiss the OTP step.
                    myDialog.setCancelable(false);
                    fragmentBundle.putString("origin", "rec_list_delete");
                    myDialog.setArguments(fragmentBundle);
                    myDialog.show(fm, "dialog");
                }
            } else {
                // The cast throws ClassCastException if the hosting activity does not implement
                // RecipientListUpdater.
                RecipientListUpdater myActivity = (RecipientListUpdater) owner.parent.adapter.context;
                myActivity.updateRecipientList(tList, false);
            }
        } else {
            BasePage.showAlert(owner.parent.adapter.context, AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
