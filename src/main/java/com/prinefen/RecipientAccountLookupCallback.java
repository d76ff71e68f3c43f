/*
 * On a lookup result with status "0", fills the recipient name from the transfer report header,
 * copies a non-empty result into the IFSC field and shows the name and mobile inputs; any other
 * status shows the response message as an error.
 */
package com.prinefen;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;

class RecipientAccountLookupCallback implements com.norvalia.callbacks.ResultCallback {

    final VerifyAccountClickListener outer;

    RecipientAccountLookupCallback(VerifyAccountClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(String result) {
        if (AppPrefs.getResponseStatus().equals("0")) {
            outer.activity.recipientNameInput.setText(com.prinefen.model.TransferReport.getHeader());
            if (!result.isEmpty()) {
                outer.activity.tifsc.setText(result);
            }
            // These fields are revealed only after a successful lookup.
            outer.activity.inputlayReceName.setVisibility(android.view.View.VISIBLE);
            outer.activity.recipientNameInput.setVisibility(android.view.View.VISIBLE);
            outer.activity.recipientMobileInput.setVisibility(android.view.View.VISIBLE);
            outer.activity.inputlayRecMobno.setVisibility(android.view.View.VISIBLE);
            // Picking a bank sets this flag from whether that bank's account is verifiable; a
            // successful lookup clears it.
            outer.activity.bankListLoaded = false;
        } else {
            BasePage.showMessage(outer.activity, AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
