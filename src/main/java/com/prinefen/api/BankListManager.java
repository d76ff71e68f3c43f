/*
 * Fetches the bank list for a customer over SOAP. start prepares the helpers, shows the progress
 * dialog and calls execute. execute builds the envelope into soapBody and queues a
 * BankListRequest, whose listeners fill banks and the local table and then call the callback.
 * mrJson, responseRoot, bankListPayload and bank are scratch state written by BankListListener.
 */
package com.prinefen.api;

import android.content.Context;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.SoapRequestBuilder;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.AppConfig;
import com.norvalia.model.BankInfo;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;

public class BankListManager {

    public ArrayList<BankInfo> banks = null;
    BankInfo bank;
    BasePage basePage;
    JSONObject mrJson;
    JSONObject responseRoot;
    Object bankListPayload;
    com.norvalia.HelperLib.DatabaseHelper helper;
    Context context;
    ResultCallback callback;
    String soapBody;
    String responseText = "";
    String customerId;
    String requestXml;

    public BankListManager(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    private void sendRequest() {
        try {
            String url = AppConfig.getServerUrl() + "service.asmx";
            Request<String> request = new BankListRequest(this, Request.Method.POST, url, new BankListListener(this),
                    new BankListErrorListener(this));
            // Uses AppConstants.requestTimeout in milliseconds, allows one retry and sets a
            // backoff multiplier of 1, so the retry waits the same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout, 1, 1));
            AppController.getInstance().addToRequestQueue(request, "BankList_Req");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }

    }


    /**
     * start must run first. Until then basePage is null, and buildSoapEnvelope would throw outside
     * the try.
     */
    protected void execute() {
        requestXml = SoapRequestBuilder.bankListRequest("EGBL", 0);
        soapBody = basePage.buildSoapEnvelope(requestXml, customerId);

        try {
            sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void start(String customerId) {

        this.customerId = customerId;
        basePage = new BasePage();
        helper = new com.norvalia.HelperLib.DatabaseHelper(context);
        // A new list on each start keeps banks from an earlier fetch out of the next table insert.
        banks = new ArrayList<>();
        BasePage.showProgressDialog(context);
        execute();
    }

}
