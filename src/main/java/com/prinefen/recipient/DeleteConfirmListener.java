/*
 * Runs when the delete confirmation is accepted. If the device is online, it sends a delete
 * request for the chosen recipient under the service name EKO_DeleteRecipient, and the reply goes
 * to DeleteRecipientCallback; otherwise it shows the no-connection alert. Any exception while
 * setting up the request is printed and passed to the crash reporter instead of being thrown.
 */
package com.prinefen.recipient;

import android.content.DialogInterface;


import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.R;
import com.prinefen.StringResIds;
import com.prinefen.api.RecipientManager;
import com.prinefen.model.TransferReport;

import java.util.ArrayList;
import java.util.Collections;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;
    /**
     * The recipient row's title as handed over by DeleteClickListener.
     */
    final String recipientId;

    DeleteConfirmListener(DeleteClickListener deleteClickListener, String idRecepient) {
        parent = deleteClickListener;
        recipientId = idRecepient;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        try {
            parent.adapter.basePage = new BasePage();
            if (BasePage.isInternetAvailable(parent.adapter.context)) {
                // recipientId is the title of the recipient chosen in DeleteClickListener. That row
                // alone becomes the shared transfer list, whose entry 0 the delete OTP reads.
                TransferReport.setTransferList(new ArrayList<>(Collections.singletonList(parent.adapter.recipients.get(parent.position))));
                // The callback reaches the adapter through this listener's parent, so the dialog
                // and the follow-up screen use the same context.
                RecipientManager requester = new RecipientManager(parent.adapter.context, new DeleteRecipientCallback(this), recipientId);
                requester.start("EKO_DeleteRecipient");
            } else {
                BasePage.showAlert(parent.adapter.context,
                        parent.adapter.context.getResources().getString(StringResIds.checkinternet),
                        R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged, and no alert is shown to the user.
            CrashReporter.logException(e);
        }
    }

}
