/*
 * Handles the UpdateLog reply. The progress dialog is closed first on both paths. The JSON found
 * inside the reply has its STCODE and STMSG stored in AppPrefs, and a nonzero code is shown as an
 * error on HomePage. Parse errors and network errors are only logged.
 */
package com.gallelin;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;

import org.json.JSONObject;

/**
 * UpdateLog answer: the status is stored; only a refusal is shown (the log itself runs unseen). Either
 * answer closes HomePage's progress dialog.
 */
class UpdateLogResponseListener implements StringRequestListener {
    final HomePage homePage;

    UpdateLogResponseListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onResponse(String response) {
        BasePage.hideProgress();
        try {
            // Cuts from the first "{" to the last "}" so any text around the JSON is dropped. With
            // no "{" indexOf gives -1, substring throws, and the catch below logs it.
            JSONObject resp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                    .getJSONObject("MRRESP");
            AppPrefs.setStatusCode(resp.getString("STCODE"));
            AppPrefs.setStatusMessage(resp.getString("STMSG"));
            // A code of "0" shows nothing.
            if (!AppPrefs.getStatusCode().equals("0")) {
                BasePage.showMessage(homePage, AppPrefs.getStatusMessage(), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }

    @Override
    public void onError(ANError error) {
        BasePage.hideProgress();
        CrashReporter.logException(error);
    }
}
