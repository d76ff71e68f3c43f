/*
 * Turns the ETC reply into feedback on MoneyTransferSendConfirm. Network errors and empty or
 * unparsable replies show the general error. A parsed reply with STCODE 0 clears the OTP field and
 * shows STMSG in a dialog whose OK button runs DialogFinishListener. Any other code shows STMSG as
 * an error.
 */
package com.prinefen;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.norvalia.BasePage;
import com.norvalia.AppConfig;

import org.json.JSONObject;

/**
 * Handles the reply to the ETC cancel request sent by CancelTrnClickListener. Every path closes the
 * progress dialog that the click opened.
 */
class TrnCancelCallback implements StringRequestListener {
    final CancelTrnClickListener owner;
    
    TrnCancelCallback(CancelTrnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ANError error) {
        BasePage.closeProgressDialog();
        // Code and body are logged only for a non-zero error code; the detail is logged for every
        // error.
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
                // The JSON runs from the first { through the last } of the returned text. For a
                // reply wrapping {"MRRESP":{"STCODE":1,"STMSG":"Failed"}}, STCode is 1 and the
                // else branch shows Failed.
                JSONObject output = new JSONObject(jsonResponse.substring(jsonResponse.indexOf("{"), jsonResponse.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                int STCode = output.getInt("STCODE");

                // Closed only after STCODE is read, so a parse failure leaves the closing to the
                // catch block.
                BasePage.closeProgressDialog();
                if(STCode == 0) {
                    owner.activity.otpInput.setText("");

                    // Not cancellable, so the dialog is left through its OK button, whose listener
                    // receives this callback.
                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(owner.activity);
                    alertDialog.setTitle(AppConfig.getDialogTitle());
                    alertDialog.setCancelable(false);
                    alertDialog.setIcon(R.drawable.success);
                    alertDialog.setMessage(output.getString("STMSG"));
                    alertDialog.setPositiveButton(android.R.string.yes, new DialogFinishListener(this));
                    alertDialog.create().show();
                }
                else {
                    BasePage.showMessage(owner.activity, output.getString("STMSG"), R.drawable.error);
                }
            }
            catch (Exception ex){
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
