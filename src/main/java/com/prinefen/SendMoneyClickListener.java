/*
 * Checks the amount and SMS PIN on the send-detail screen, then asks the server for the
 * transaction charge. It builds an EGTC XML request from AppPrefs, ServiceConfig and
 * TransferReport values and wraps it in a SOAP envelope for EKO_GetTransactionCharge. It then
 * queues the request through SoapRequest, and ChargeResponseListener or ChargeErrorListener
 * handles the reply. Bad input shows a message and moves focus to the field at fault.
 */
package com.prinefen;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.AppConfig;
import com.prinefen.model.ServiceConfig;
import com.prinefen.model.TransferReport;

class SendMoneyClickListener implements View.OnClickListener {
    final MoneyTransferSendDetail detail;

    SendMoneyClickListener(MoneyTransferSendDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // The amount text kept here is reused below as the AMT value and as the report title.
        detail.sender = detail.amountEdit.getText().toString();
        detail.mobile = detail.smsPinEdit.getText().toString();

        Double amount = 0.0;
        if (!detail.sender.isEmpty()) {
            try {
                amount = Double.parseDouble(detail.sender);
            } catch (NumberFormatException e) {
                // Text such as "." is no number: the amount stays 0 and is refused below.
            }
        }

        View focusView = null;
        if (detail.sender.isEmpty()) {
            BasePage.showMessage(detail, detail.getResources().getString(StringResIds.plsenteramnt),
                    R.drawable.error);
            focusView = detail.amountEdit;
        } else if (amount <= 0) {
            BasePage.showMessage(detail, detail.getResources().getString(StringResIds.plsentercrectamnt),
                    R.drawable.error);
            focusView = detail.amountEdit;
        } else {
            String smsPin = detail.smsPinEdit.getText().toString();
            if (detail.basePage.checkSmsPin(detail, smsPin)) {
                // The request uses mode 1 with footer NEFT, unless the second radio button is
                // checked, which gives mode 2 with IMPS.
                int mode = 1;
                TransferReport.setReportTitle(detail.sender);
                if (detail.radioButton2.isChecked()) {
                    TransferReport.setFooter("IMPS");
                    mode = 2;
                } else {
                    TransferReport.setFooter("NEFT");
                }
                try {
                    BasePage.showProgressDialog(detail);
                    // RNO is the title of the first TransferReport transfer entry, so that list
                    // must hold at least one item before this runs.
                    final String urltrnc = "<MRREQ><REQTYPE>EGTC</REQTYPE><MOBILENO>" + AppPrefs.getMobileNo().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPassword().trim() +
                            "</SMSPWD><AMT>" + detail.sender + "</AMT><MODE>" + mode + "</MODE>" +
                            "<CM>" + ServiceConfig.getCustomerMobile() + "</CM>" +
                            "<RNO>" + TransferReport.getTransferList().get(0).getTitle() + "</RNO>" +
                            "<LOGID>" + ServiceConfig.getLogId() + "</LOGID></MRREQ>";
                    final String chargebody = detail.basePage.getSoapEnvelope(urltrnc, "EKO_GetTransactionCharge");
                    String url = AppConfig.getBaseUrl() + "service.asmx";
                    com.android.volley.Request<String> request = new SoapRequest(this, com.android.volley.Request.Method.POST, url,
                            new ChargeResponseListener(this),
                            new ChargeErrorListener(this),
                            chargebody);
                    // Sets one retry; with multiplier 1.0, Volley doubles the timeout for the
                    // retry, so a timeout T becomes 2T.
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppConstants.requestTimeout, 1, 1.0f));
                    // ChargeResponseListener cancels requests under this same tag once a reply
                    // arrives.
                    AppController.getInstance().addToRequestQueue(request, "trnCharge_Req");
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.logException(e);
                }
                // Returning here means the focus step below runs only after input fails a check.
                return;
            } else {
                BasePage.showMessage(detail, BasePage.smsPinError, R.drawable.error);
            }
            focusView = detail.smsPinEdit;
        }
        focusView.requestFocus();
    }
}
