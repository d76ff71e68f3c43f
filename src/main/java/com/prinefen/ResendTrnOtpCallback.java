/*
 * Handles the reply to the ETOR request sent by ResendTrnOtpClickListener. Both callbacks close
 * the progress dialog opened by the click. Network errors and unreadable replies show the general
 * error, while a parsed reply shows the server's STMSG as success or error.
 */
package com.prinefen;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.norvalia.BasePage;

import org.json.JSONObject;

class ResendTrnOtpCallback implements StringRequestListener {
    final ResendTrnOtpClickListener owner;

    ResendTrnOtpCallback(ResendTrnOtpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ANError error) {
        BasePage.closeProgressDialog();
        // Code and body are logged only when the error carries a non-zero code; the detail is
        // logged either way.
        if (error.getErrorCode() != 0){
            Log.d("Robin", "onError errorCode : " + error.getErrorCode());
            Log.d("Robin", "onError errorBody : " + error.getErrorBody());
        }
        Log.d("Robin", "onError errorDetail : " + error.getErrorDetail());

        BasePage.showMessage(owner.activity, owner.activity.getResources().getString(StringResIds.error_occured), R.drawable.error);
    }

    @Override
    public void onResponse(String jsonResponse) {
        // An empty reply closes the progress dialog and shows the general error.
        if (!jsonResponse.isEmpty()) {
            try {
                // The JSON is cut from the first { to the last } of the SOAP text, then MRRESP is
                // read. With no braces, indexOf gives -1, substring throws, and the catch shows
                // the general error.
                JSONObject output = new JSONObject(jsonResponse.substring
                        (jsonResponse.indexOf("{"), jsonResponse.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                int STCode = output.getInt("STCODE");

                BasePage.closeProgressDialog();
                if (STCode == 0) {
                    // Status 0 clears and refocuses the OTP field so a fresh OTP can be typed.
                    owner.activity.otpInput.setText("");
                    owner.activity.otpInput.requestFocus();

                    BasePage.showMessage(owner.activity, output.getString("STMSG"), R.drawable.success);
                } else {
                    BasePage.showMessage(owner.activity, output.getString("STMSG"), R.drawable.error);
                }
            } catch (Exception ex) {
                BasePage.closeProgressDialog();
                BasePage.showMessage(owner.activity, owner.activity.getResources().getString(StringResIds.error_occured), R.drawable.error);
                ex.printStackTrace();
            }
        } else {
            BasePage.closeProgressDialog();
            BasePage.showMessage(owner.activity, owner.activity.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
