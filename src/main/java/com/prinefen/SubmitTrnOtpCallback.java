/*
 * Handles the reply to the ETOS request sent by SubmitTrnOtpClickListener. A reply with STCODE 0
 * stores the message and the returned limits, balance, discount and OS values. It then clears the
 * OTP field and shows a success dialog whose OK button runs FinishOnOkListener. Other codes show
 * STMSG as an error. Network errors and empty or unparsable replies close the progress dialog and
 * show the general error.
 */
package com.prinefen;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.norvalia.BasePage;
import com.norvalia.AppConfig;
import com.norvalia.model.AppPrefs;
import com.prinefen.model.ServiceConfig;

import org.json.JSONObject;

class SubmitTrnOtpCallback implements StringRequestListener {
    final SubmitTrnOtpClickListener owner;

    SubmitTrnOtpCallback(SubmitTrnOtpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ANError error) {
        BasePage.closeProgressDialog();
        // Code and body are logged only for a non-zero error code; the detail is logged in every
        // case.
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
        if(!jsonResponse.isEmpty()){
            try {
                // The JSON is cut from the first { to the last } of the SOAP text before MRRESP is
                // read. A reply with no braces or no MRRESP object throws into the catch below.
                JSONObject output = new JSONObject(jsonResponse.substring(jsonResponse.indexOf("{"),
                    jsonResponse.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                // getInt accepts a numeric string such as "0" as well as a number. A non-numeric
                // STCODE throws before the dialog is closed, so the catch closes it.
                int STCode = output.getInt("STCODE");

                BasePage.closeProgressDialog();
                if (STCode == 0) {
                    // Stored first so the success dialog below can read it back through
                    // AppPrefs.getStatusMessage().
                    AppPrefs.setStatusMessage(output.getString("STMSG"));
                    // REMAINING and USED replace the sender's remaining and used limits as they
                    // are. If one of these six fields is missing, the ones before it
                    // stay stored and the dialog is not shown.
                    ServiceConfig.setRemainingLimit(output.getString("REMAINING"));
                    ServiceConfig.setUsedLimit(output.getString("USED"));
                    AppPrefs.setBalance(output.getString("BALANCE"));
                    AppPrefs.setDiscount(output.getString("DISCOUNT"));
                    AppPrefs.setOs(output.getString("OS"));
                    owner.activity.otpInput.setText("");

                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(owner.activity);
                    alertDialog.setTitle(AppConfig.getDialogTitle());
                    // Not cancellable, so the OK button, which ends the activity through
                    // FinishOnOkListener, is the way out.
                    alertDialog.setCancelable(false);
                    alertDialog.setIcon(R.drawable.success);
                    alertDialog.setMessage(AppPrefs.getStatusMessage());
                    alertDialog.setPositiveButton(android.R.string.yes, new FinishOnOkListener(this));
                    alertDialog.create().show();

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
