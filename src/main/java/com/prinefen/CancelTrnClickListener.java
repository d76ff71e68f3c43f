/*
 * Sends an ETC request for the transaction held by MoneyTransferSendConfirm. On click it checks
 * that a transaction ID is in statusText and builds an MRREQ XML body from the stored mobile, SMS
 * password, customer mobile and that ID. It wraps the body with buildSoapRequest and posts it to
 * Service.asmx. TrnCancelCallback then turns the reply into feedback on the same activity.
 */
package com.prinefen;

import android.view.View;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.norvalia.BasePage;
import com.norvalia.AppConfig;
import com.norvalia.model.AppPrefs;
import com.prinefen.model.ServiceConfig;

class CancelTrnClickListener implements View.OnClickListener {
    final MoneyTransferSendConfirm activity;

    CancelTrnClickListener(MoneyTransferSendConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // statusText is filled by TransactionRequestCallback from a status-5 reply; until then
            // no request goes out and focus returns to the OTP field.
            if (activity.statusText.isEmpty()) {
                BasePage.showMessage(activity, "Trn ID Not Found", R.drawable.error);
                activity.otpInput.requestFocus();
                return;
            }

            StringBuilder urlparameter = new StringBuilder();
            urlparameter.append("<MRREQ>");
            urlparameter.append("<REQTYPE>ETC</REQTYPE>");
            // Each stored value is trimmed before insertion; if a getter returned null, trim would
            // throw and the catch below would show the general error.
            urlparameter.append("<MOBILENO>").append(AppPrefs.getMobileNo().trim()).append("</MOBILENO>");
            urlparameter.append("<SMSPWD>").append(AppPrefs.getSmsPassword().trim()).append("</SMSPWD>");
            urlparameter.append("<CM>").append(ServiceConfig.getCustomerMobile().trim()).append("</CM>");
            urlparameter.append("<MID>").append(activity.statusText.trim()).append("</MID>");
            urlparameter.append("</MRREQ>");

            String url = new BasePage().buildSoapRequest(urlparameter.toString(), "EKO_TrnCancel");

            // Opened before posting; closing it is left to the callback's onResponse and onError
            // paths, or to the catch below if the post throws.
            BasePage.showProgressDialog(activity);
            // The SOAP envelope is posted as raw bytes in the platform default charset with
            // content type application/soap+xml, tagged with the same operation name passed to
            // buildSoapRequest.
            AndroidNetworking.post(AppConfig.getBaseUrl() + "Service.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(url.getBytes())
                    .setTag("EKO_TrnCancel")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new TrnCancelCallback(this));
        }
        catch (Exception ex) {
            // A failure while building or sending closes the progress dialog and shows the general
            // error.
            ex.printStackTrace();
            BasePage.closeProgressDialog();
            BasePage.showMessage(activity, activity.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
