/*
 * Sends an ETOR request for the transaction held by MoneyTransferSendConfirm. On click it requires
 * the transaction ID in statusText. It builds an MRREQ body from the stored mobile, SMS password,
 * customer mobile and that ID, wraps it with buildSoapRequest and posts it. ResendTrnOtpCallback
 * handles the reply.
 */
package com.prinefen;

import android.view.View;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.norvalia.BasePage;
import com.norvalia.AppConfig;
import com.norvalia.model.AppPrefs;
import com.prinefen.model.ServiceConfig;

class ResendTrnOtpClickListener implements View.OnClickListener {
    final MoneyTransferSendConfirm activity;

    ResendTrnOtpClickListener(MoneyTransferSendConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // An empty statusText means no status-5 reply has supplied a transaction ID yet, so
            // nothing is posted and focus returns to the OTP field.
            if (activity.statusText.isEmpty()) {
                BasePage.showMessage(activity, "Trn ID Not Found", R.drawable.error);
                activity.otpInput.requestFocus();
                return;
            }

            StringBuilder urlparameter = new StringBuilder();
            urlparameter.append("<MRREQ>");
            urlparameter.append("<REQTYPE>ETOR</REQTYPE>");
            urlparameter.append("<MOBILENO>").append(AppPrefs.getMobileNo().trim()).append("</MOBILENO>");
            urlparameter.append("<SMSPWD>").append(AppPrefs.getSmsPassword().trim()).append("</SMSPWD>");
            urlparameter.append("<CM>").append(ServiceConfig.getCustomerMobile().trim()).append("</CM>");
            urlparameter.append("<MID>").append(activity.statusText.trim()).append("</MID>");
            urlparameter.append("</MRREQ>");

            String url = new BasePage().buildSoapRequest(urlparameter.toString(), "EKO_TrnOTPResend");

            // ResendTrnOtpCallback closes this dialog on each of its paths, and the catch below
            // closes it if the post itself throws.
            BasePage.showProgressDialog(activity);
            AndroidNetworking.post(AppConfig.getBaseUrl() + "Service.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(url.getBytes())
                    .setTag("EKO_TrnOTPResend")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new ResendTrnOtpCallback(this));

        } catch (Exception ex) {
            // A failure while building or sending closes the progress dialog and shows the general
            // error.
            ex.printStackTrace();
            BasePage.closeProgressDialog();
            BasePage.showMessage(activity, activity.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
