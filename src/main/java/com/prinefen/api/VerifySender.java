/*
 * Sends a bank account verification request. start stores the token, creates a BasePage, opens the
 * progress dialog and calls buildRequest. buildRequest builds the EVR request, wraps it in a SOAP
 * envelope stored in requestXml and queues a VerifySoapRequest tagged verify_Req.
 * VerifyResponseListener stores the reply in response and fills responseJson and statusJson.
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
import com.prinefen.model.ServiceConfig;

import org.json.JSONObject;

/**
 * Handles bank account verification requests.
 */
public class VerifySender {

    Context context;
    ResultCallback callback;
    BasePage basePage;
    private String token = "";
    /**
     * requestXml holds the full SOAP envelope rather than the plain request, and
     * VerifySoapRequest.getBody sends it.
     */
    String requestXml = "";
    /**
     * response holds the last raw reply text, set by VerifyResponseListener.
     */
    String response = "";
    private String accountNo = "";
    private String ifscCode = "";
    private String bankName = "";
    JSONObject responseJson;
    JSONObject statusJson;

    public VerifySender(Context ctx, ResultCallback resultCallback, String accNo,
            String ifsc, String bank) {
        context = ctx;
        callback = resultCallback;
        accountNo = accNo;
        ifscCode = ifsc;
        bankName = bank;
    }

    private void sendRequest() {
        try {
            String url = AppConfig.getApiUrl() + "service.asmx";

            Request<String> soapRequest = new VerifySoapRequest(
                    this, Request.Method.POST, url,
                    new VerifyResponseListener(this),
                    new VerifyErrorListener(this)
            );

            // The request allows one retry after the first attempt, starting from REQUEST_TIMEOUT.
            soapRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(soapRequest, "verify_Req");
        } catch (Exception ex) {
            // A failure here is only logged, and no listener runs.
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    /**
     * EVR is sent with the customer mobile, account number, IFSC and bank name. basePage must exist, so
     * this has to be reached through start.
     */
    protected void buildRequest() {
        String plainRequest = RequestBuilder.buildVerifyRequest("EVR",
                ServiceConfig.getCustomerMobile(),
                accountNo,
                ifscCode,
                bankName);

        requestXml = basePage.buildSoapRequest(plainRequest, token);

        try {
            sendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    public void start(String authToken) {
        // token must be set before buildRequest passes it to buildSoapRequest.
        token = authToken;
        basePage = new BasePage();
        BasePage.showProgressDialog(context);
        buildRequest();
    }
}
