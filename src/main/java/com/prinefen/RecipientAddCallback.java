/*
 * When adding a recipient returns status "0", stores the returned transfer list and shows a
 * success dialog; any other status shows the response message as an error.
 */
package com.prinefen;

import com.norvalia.BasePage;

class RecipientAddCallback implements com.prinefen.callback.RecipientAddResultListener {

    final RecipientSaveClickListener outer;

    RecipientAddCallback(RecipientSaveClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(java.util.ArrayList<com.prinefen.model.TransferReport> list) {
        if (com.norvalia.model.AppPrefs.getResponseStatus().equals("0")) {
            com.prinefen.model.TransferReport.setTransferList(list);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(outer.recepient);
            builder.setTitle(com.norvalia.AppConfig.getDialogTitle());
            builder.setIcon(R.drawable.success);
            builder.setMessage(com.norvalia.model.AppPrefs.getResponseMessage());
            // The OK listener reads pendingStep, which the save listener set before the request,
            // to choose between the OTP dialog and action code 100.
            builder.setPositiveButton("OK", new RecipientDialogOkListener(this));
            builder.show();
        } else {
            BasePage.showMessage(outer.recepient, com.norvalia.model.AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
