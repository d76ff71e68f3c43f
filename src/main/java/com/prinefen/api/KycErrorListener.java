/*
 * Handles a failed KYC request. It logs the error under tag 311 and reports it to the crash
 * reporter. It then closes the progress dialog and shows the message that owner.basePage builds
 * from the error.
 */
package com.prinefen.api;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prinefen.R;

class KycErrorListener implements Response.ErrorListener {

    final KycRequester owner;

    KycErrorListener(KycRequester kycRequester) {
        this.owner = kycRequester;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.d("311", "Error: " + error.getMessage());
        CrashReporter.logException(error);
        BasePage.closeProgressDialog();
        BasePage.showAlert(owner.context, owner.basePage.getErrorMessage(owner.context, "311", error), R.drawable.error);
    }

}
