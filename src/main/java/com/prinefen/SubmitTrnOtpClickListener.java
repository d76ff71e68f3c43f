/*
 * Submits the OTP typed on MoneyTransferSendConfirm for the pending transaction. On click it
 * requires a non-empty OTP and a transaction ID in statusText. It builds an MRREQ body of type
 * ETOS from the stored credentials, customer mobile, that ID and the OTP. The body is wrapped with
 * buildSoapRequest and posted, and SubmitTrnOtpCallback handles the reply.
 */
package com.prinefen;

import android.text.TextUtils;
import android.view.View;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.norvalia.BasePage;
import com.norvalia.AppConfig;
import com.norvalia.model.AppPrefs;
import com.prinefen.model.ServiceConfig;

class SubmitTrnOtpClickListener implements View.OnClickListener {
    final MoneyTransferSendConfirm activity;

    SubmitTrnOtpClickListener(MoneyTransferSendConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String otpText = activity.otpInput.getText().toString();

            // The OTP is checked before the transaction ID, so with both missing the OTP message
            // is shown.
            if (otpText.isEmpty()) {
                BasePage.showMessage(activity, "Please Enter OTP", R.drawable.error);
                activity.otpInput.requestFocus();
                return;
            }

            if (activity.statusText.isEmpty()) {
                BasePage.showMessage(activity, "Trn ID Not Found", R.drawable.error);
                activity.otpInput.requestFocus();
                return;
            }

            StringBuilder urlparameter = new StringBuilder();
            urlparameter.append("<MRREQ>");
            urlparameter.append("<REQTYPE>ETOS</REQTYPE>");
            urlparameter.append("<MOBILENO>").append(AppPrefs.getMobileNo().trim()).append("</MOBILENO>");
            urlparameter.append("<SMSPWD>").append(AppPrefs.getSmsPassword().trim()).append("</SMSPWD>");
            urlparameter.append("<CM>").append(ServiceConfig.getCustomerMobile().trim()).append("</CM>");
            urlparameter.append("<MID>").append(activity.statusText.trim()).append("</MID>");
            // HTML-encoding keeps typed characters from breaking the XML; for example, "1<2" is
            // sent as 1&lt;2.
            urlparameter.append("<OTP>").append(TextUtils.htmlEncode(otpText)).append("</OTP>");
            urlparameter.append("</MRREQ>");

            String url = new BasePage().buildSoapRequest(urlparameter.toString(), "EKO_TrnOTPSubmit");

            BasePage.showProgressDialog(activity);
            AndroidNetworking.post(AppConfig.getBaseUrl() + "Service.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(url.getBytes())
                    .setTag("EKO_TrnOTPSubmit")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new SubmitTrnOtpCallback(this));

        } catch (Exception ex) {
            // A throw before showProgressDialog still reaches closeProgressDialog here, with no
            // dialog opened by this click.
            ex.printStackTrace();
            BasePage.closeProgressDialog();
            BasePage.showMessage(activity, activity.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
