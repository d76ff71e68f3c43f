/*
 * Handles the reply to a KYC request and keeps the raw text in the static KycRequester.kycStatus.
 * It cuts out the embedded JSON and copies MRRESP STCODE and STMSG into AppPrefs. It then passes
 * the message to the callback whatever the code is. Missing keys or malformed text close the
 * dialog and show an alert with the 311 prefix instead of calling back.
 */
package com.prinefen.api;

import android.util.Log;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.android.volley.Response;
import com.prinefen.R;
import com.prinefen.StringResIds;

import org.json.JSONException;
import org.json.JSONObject;

class KycListener implements Response.Listener<String> {

    final KycRequester owner;

    KycListener(KycRequester kycRequester) {
        this.owner = kycRequester;
    }

    @Override
    public void onResponse(String response) {
        Log.d("311", response);
        // Cancels any still-queued requests tagged KYC_Req, so a duplicate cannot deliver a second
        // result.
        AppController.getInstance().getRequestQueue().cancelAll("KYC_Req");
        KycRequester.kycStatus = response;
        if (KycRequester.kycStatus != null && !KycRequester.kycStatus.isEmpty()) {
            try {
                // The JSON payload is embedded in the SOAP response text
                owner.kycResultJson = new JSONObject(KycRequester.kycStatus.substring(KycRequester.kycStatus.indexOf("{"), KycRequester.kycStatus.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + owner.kycResultJson);
                owner.kycResponseJson = owner.kycResultJson.getJSONObject("MRRESP");
                AppPrefs.setStatusCode(owner.kycResponseJson.getString("STCODE"));
                AppPrefs.setStatusMessage(owner.kycResponseJson.getString("STMSG"));
                owner.callback.onResult(AppPrefs.getStatusMessage());
                BasePage.closeProgressDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                CrashReporter.logException(e);
                BasePage.closeProgressDialog();
                BasePage.showAlert(owner.context, "311" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.logException(e);
                BasePage.closeProgressDialog();
                BasePage.showAlert(owner.context, "311" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
            }

        } else {
            BasePage.closeProgressDialog();
            BasePage.showAlert(owner.context, "311" + "  " + owner.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
