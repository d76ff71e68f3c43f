/*
 * Handles a failed login request. It logs the error under tag 211 and reports it to the crash
 * reporter. It then closes the progress dialog and shows the message that owner.basePage builds
 * from the error.
 */
package com.prinefen.api;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prinefen.R;

class LoginErrorListener implements Response.ErrorListener {

    final LoginManager owner;

    LoginErrorListener(LoginManager loginManager) {
        this.owner = loginManager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.android.volley.VolleyLog.d("211", "Error: " + error.getMessage());
        CrashReporter.logException(error);
        BasePage.closeProgressDialog();
        BasePage.showAlert(owner.context, owner.basePage.getErrorMessage(owner.context, "211", error), R.drawable.error);
    }

}
