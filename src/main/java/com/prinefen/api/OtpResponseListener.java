/*
 * Parses the reply to an OtpSender request. The JSON between the first { and the last } is read.
 * Its MRRESP object supplies STCODE, which is stored in AppPrefs and on the sender. Then,
 * depending on the sender's action, it supplies STMSG, an OTP, a REF or a recipient list. On a
 * parsed reply the callback gets AppPrefs.getStatusMessage(); any failure closes the dialog and
 * shows a 611 error.
 */
package com.prinefen.api;

import com.android.volley.Response;
import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.prinefen.R;
import com.prinefen.StringResIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles OTP API response.
 */
class OtpResponseListener implements Response.Listener<String> {

    final OtpSender sender;

    OtpResponseListener(OtpSender otpSender) {
        sender = otpSender;
    }

    @Override
    public void onResponse(String responseText) {
        // Cancels other queued requests with the OTP_Req tag that OtpSender uses.
        AppController.getInstance().getRequestQueue().cancelAll("OTP_Req");

        sender.responseText = responseText;
        // A null or empty reply closes the dialog and shows the 611 error; the callback is not
        // called.
        if (sender.responseText != null && !sender.responseText.isEmpty()) {
            try {
                // For example, a{"MRRESP":{"STCODE":"1","STMSG":"x"}}b is cut to the text from the
                // first { to the last }. Here statusJson holds the whole object and responseJson
                // holds the MRRESP inside it, the reverse of EnrollResponseListener.
                sender.statusJson = new JSONObject(
                        sender.responseText.substring(
                                sender.responseText.indexOf("{"),
                                sender.responseText.lastIndexOf("}") + 1));

                sender.responseJson = sender.statusJson.getJSONObject("MRRESP");
                sender.statusCode = sender.responseJson.getString("STCODE");
                AppPrefs.setStatusCode(sender.statusCode);

                // A nonzero code stores STMSG. On code 0, EKO_SubmitCOTP, EKO_SubmitAROTP and
                // EKO_SubmitDROTP do not update the status message, so the callback receives the
                // message AppPrefs already held.
                if (!sender.statusCode.equals("0")) {
                    AppPrefs.setStatusMessage(sender.responseJson.getString("STMSG"));
                } else {
                    // On resend success, an OTP field overwrites both otp and statusCode on
                    // the sender. REF replaces the static reference.
                    if (sender.action.equals("EKO_ResendCOTP") || sender.action.equals("EKO_ResendRefundOTP")) {
                        AppPrefs.setStatusMessage(sender.responseJson.getString("STMSG"));
                        if (sender.responseJson.has("OTP")) {
                            sender.otp = sender.responseJson.getString("OTP");
                            // From here, statusCode holds the OTP rather than STCODE, while
                            // AppPrefs still holds STCODE.
                            sender.statusCode = sender.otp;
                        }
                        if (sender.responseJson.has("REF")) {
                            OtpSender.reference = sender.responseJson.getString("REF");
                        }
                    } else if (sender.action.equalsIgnoreCase("EKO_ResendCOTP")
                            || sender.action.equals("EKO_ResendAROTP")
                            || sender.action.equals("EKO_ResendDROTP")) {
                        AppPrefs.setStatusMessage(sender.responseJson.getString("STMSG"));
                        if (sender.responseJson.has("REF")) {
                            OtpSender.reference = sender.responseJson.getString("REF");
                        }
                    } else if (sender.action.equalsIgnoreCase("EKO_SubmitAROTP")
                            || sender.action.equalsIgnoreCase("EKO_SubmitDROTP")) {
                        // parseBeneficiaries replaces TransferReport's list with the recipients in
                        // STMSG. A missing key throws JSONException and a non-numeric OVS throws
                        // NumberFormatException; both are handled below.
                        sender.parseBeneficiaries();
                    }
                }

                // The dialog is closed only after the callback returns.
                sender.callback.onResult(AppPrefs.getStatusMessage());
                BasePage.closeProgressDialog();
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
                CrashReporter.logException(jsonEx);
                BasePage.closeProgressDialog();
                BasePage.showMessage(sender.context,
                        "611  " + sender.context.getResources().getString(StringResIds.error_occured),
                        R.drawable.error);
            } catch (Exception ex) {
                // Non-JSON failures, such as a substring index error or NumberFormatException, end
                // here with the same message.
                ex.printStackTrace();
                CrashReporter.logException(ex);
                BasePage.closeProgressDialog();
                BasePage.showMessage(sender.context,
                        "611  " + sender.context.getResources().getString(StringResIds.error_occured),
                        R.drawable.error);
            }
        } else {
            BasePage.closeProgressDialog();
            BasePage.showMessage(sender.context,
                    "611  " + sender.context.getResources().getString(StringResIds.error_occured),
                    R.drawable.error);
        }
    }
}
