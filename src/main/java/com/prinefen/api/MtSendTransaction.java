/*
 * Sends a money transfer request. start stores the token, creates a BasePage, opens the progress
 * dialog and calls executeTransfer. executeTransfer builds the ETR request from ServiceConfig,
 * TransferReport and the constructor's location values, wraps it in a SOAP envelope stored in
 * requestBody and queues an MtSendSoapRequest tagged MTSend_Req. The reply goes to
 * SendResponseListener and failures go to SendErrorListener; each is given this transaction.
 */
package com.prinefen.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.AppConfig;
import com.norvalia.model.AppPrefs;
import com.prinefen.model.ServiceConfig;
import com.prinefen.model.TransferReport;

import org.json.JSONObject;

/**
 * Handles money transfer transaction sending.
 * Prepares the transfer request and sends it to the service.
 */
public class MtSendTransaction {

    Context context;
    ResultCallback callback;
    BasePage basePage;
    String message = "";
    String requestXml;
    String requestBody;
    JSONObject responseJson;
    JSONObject statusJson;
    String token;

    private String accuracy;
    private boolean impsSchedule;
    private String longitude;
    private String latitude;

    /**
     * impsSchedule is sent as 1 when true and 0 when false in the transfer request.
     */
    public MtSendTransaction(Context ctx, ResultCallback resultCallback, boolean impsSchedule,
            String latitude, String longitude, String accuracy) {
        context = ctx;
        callback = resultCallback;
        this.impsSchedule = impsSchedule;
        this.accuracy = accuracy;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    private void sendRequest() {
        try {
            String url = AppConfig.getApiUrl() + "service.asmx";

            Request<String> soapRequest = new MtSendSoapRequest(
                    this, Request.Method.POST, url,
                    new SendResponseListener(this),
                    new SendErrorListener(this)
            );

            // The request allows one retry after the first attempt, starting from REQUEST_TIMEOUT.
            soapRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(soapRequest, "MTSend_Req");
        } catch (Exception ex) {
            // A failure here is only logged, and no listener runs.
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    /**
     * params is not read; start passes an empty array.
     */
    protected String executeTransfer(String... params) {
        String customerMobile = ServiceConfig.getCustomerMobile();
        // The transfer list must hold at least one entry, because get(0) throws on an empty list.
        // Its first entry's title is sent as RNO.
        String recipientNo = TransferReport.getTransferList().get(0).getTitle();
        // The report title is passed as the amount argument, and the footer follows it.
        String amount = TransferReport.getReportTitle();

        requestXml = RequestBuilder.buildTransferRequest("ETR", customerMobile, recipientNo, amount,
                TransferReport.getFooter(),
                ServiceConfig.getLogId(),
                longitude,
                latitude,
                accuracy,
                !impsSchedule ? 0 : 1);

        // The built envelope is stored in requestBody, which MtSendSoapRequest.getBody sends.
        requestBody = basePage.buildSoapRequest(requestXml, token);

        try {
            sendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }

        // The value is read from AppPrefs right after the request is queued, and start discards
        // it.
        return AppPrefs.getStatusCode();
    }

    public void start(String authToken) {
        // token and basePage must be set before executeTransfer, which passes the token to
        // basePage.buildSoapRequest.
        token = authToken;
        basePage = new BasePage();
        BasePage.showProgressDialog(context);
        executeTransfer(new String[0]);
    }
}
