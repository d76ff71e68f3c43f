/*
 * Starts the customer login call. start stores the mobile in a static field, creates the recipient
 * list and BasePage, shows the progress dialog and runs execute. execute builds the SOAP envelope
 * into the static soapBody and queues a LoginRequest. LoginListener later fills recipients and
 * ServiceConfig and calls the callback. mobile, soapBody and responseText are static and shared by
 * every instance, so the most recently started call's values are the ones read.
 */
package com.prinefen.api;

import android.content.Context;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.SoapRequestBuilder;
import com.norvalia.AppConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.prinefen.callback.RecipientAddResultListener;
import com.prinefen.model.ServiceConfig;
import com.prinefen.model.TransferReport;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginManager {

    TransferReport recipient;
    ArrayList<TransferReport> recipients;
    Context context;
    JSONObject rootJson;
    JSONObject mrResponse;
    Object payload;
    RecipientAddResultListener callback;
    BasePage basePage;
    private static String mobile;
    static String soapBody, responseText;

    public LoginManager(Context context, RecipientAddResultListener callback) {
        this.context = context;
        this.callback = callback;
    }

    private void sendRequest() {
        try {
            String url = AppConfig.getServerUrl() + "service.asmx";
            Request<String> request = new LoginRequest(this, Request.Method.POST, url, new LoginListener(this),
                    new LoginErrorListener(this));
            // Uses AppConstants.requestTimeout in milliseconds, allows one retry and sets a
            // backoff multiplier of 1, so the retry waits the same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout, 1, 1));
            AppController.getInstance().addToRequestQueue(request, "EKOLogin_Req");

        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }

    protected void execute() {

        // getCustomerMobile() is read at call time. The mobile goes into the envelope.
        final String rawRequest = SoapRequestBuilder.customerLoginRequest("ECSL", ServiceConfig.getCustomerMobile());
        soapBody = basePage.buildSoapEnvelope(rawRequest, mobile);
        try {
            sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start(String mobile) {
        LoginManager.mobile = mobile;
        basePage = new BasePage();
        // A fresh list per start keeps the listener's appends from piling onto an earlier login's
        // recipients. On a nonzero code the callback receives it empty.
        recipients = new ArrayList<>();
        BasePage.showProgressDialog(context);
        execute();
    }

}
