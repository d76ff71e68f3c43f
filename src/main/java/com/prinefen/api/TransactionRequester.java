/*
 * Sends a refund or inquiry for one transaction. start records the type and creates the BasePage.
 * prepareRequest then builds the matching request XML, wraps it using the type as the key, and
 * queues a POST to service.asmx under the TaskCmn_Req tag. TaskRequest takes a copy of the
 * envelope when it is constructed, and TaskResponseListener writes the reply's code and message
 * back into this class's static fields.
 */
package com.prinefen.api;

import android.content.Context;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.AppConfig;
import com.norvalia.RequestBuilder;
import com.norvalia.callbacks.ResultCallback;

/**
 * Sends a transaction refund or inquiry request and passes the returned status code
 * to the callback.
 */
public class TransactionRequester {

    Context context;
    ResultCallback callback;
    public static String taskRequestXml, taskEncrypted;
    public static String taskResponse;
    public static String taskStatusCode, taskMessage;
    /**
     * Static, so constructing another TransactionRequester replaces the id and fee seen by every
     * instance, including one not yet started.
     */
    public static String transactionId, transactionFee, transactionType;
    BasePage basePage;

    public TransactionRequester(Context context, ResultCallback callback, String transId, String transFee) {
        this.context = context;
        transactionId = transId;
        transactionFee = transFee;
        this.callback = callback;
    }

    protected void prepareRequest() {
        // A null type makes the String switch throw NullPointerException. Any type other than the
        // two cases leaves taskRequestXml holding its previous value.
        switch (transactionType) {
            case "EKO_TransactionRefund":
                taskRequestXml = RequestBuilder.buildRefundRequest("ETREF", transactionId, transactionFee);
                break;

            case "EKO_TransactionInquiry":
                taskRequestXml = RequestBuilder.buildInquiryRequest("ETINQ", transactionId);
                break;
        }

        taskEncrypted = basePage.buildSoapRequest(taskRequestXml, transactionType);

        try {
            String _url = AppConfig.getBaseUrl() + "service.asmx";

            com.android.volley.Request<String> simpleXml;

            simpleXml = new TaskRequest(this, com.android.volley.Request.Method.POST,
                _url, new TaskResponseListener(this), new TaskErrorListener(this));
            simpleXml.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppConfig.timeout, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(simpleXml, "TaskCmn_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    /**
     * Unlike the KYC and report requesters, this shows no progress dialog.
     */
    public void start(String type) {
        transactionType = type;
        basePage = new BasePage();
        prepareRequest();
    }

}
