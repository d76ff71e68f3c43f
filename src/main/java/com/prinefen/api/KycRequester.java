package com.prinefen.api;

import android.content.Context;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.AppConfig;
import com.norvalia.RequestBuilder;
import com.norvalia.callbacks.ResultCallback;
import com.prinefen.model.AppSession;
import com.prinefen.model.ServiceConfig;

import org.json.JSONObject;

/**
 * Builds the KYC request from the stored session values and posts it to the service.
 */
public class KycRequester {

    Context context;
    ResultCallback callback;
    /**
     * These fields are static and shared by every KycRequester. A second startKyc overwrites
     * kycParam and the envelope for any request that has not yet read its body.
     */
    public static String kycParam, kycRequestXml, kycEncrypted;
    public static String kycStatus="";
    BasePage basePage;
    JSONObject kycResponseJson,kycResultJson;

    public KycRequester(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void sendKycRequest() {
        String _url = "";
        try {
            _url = AppConfig.getBaseUrl() + "service.asmx";

            com.android.volley.Request<String> simpleXml;

            // method 1 = POST
            simpleXml = new KycSoapRequest(this, 1,
                _url, new KycListener(this), new KycErrorListener(this));
            simpleXml.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppConfig.timeout, 1, 1.0f));
            // The "KYC_Req" tag groups this request in the shared queue.
            AppController.getInstance().addToRequestQueue(simpleXml, "KYC_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    protected void prepareKycRequest() {

        String mobileno = "", latlong = "", appKey = "";
        // A null or empty address, pin or app key is sent as "". The other session values are
        // passed to the builder exactly as the session returns them.
        if (AppSession.getAddress() != null && AppSession.getAddress().length() > 0) {
            mobileno = AppSession.getAddress();
        }
        if (AppSession.getPin() != null && AppSession.getPin().length() > 0) {
            latlong = AppSession.getPin();
        }
        if (AppSession.getAppKey() != null && AppSession.getAppKey().length() > 0) {
            appKey = AppSession.getAppKey();
        }

        kycRequestXml = RequestBuilder.buildKycRequest(ServiceConfig.getUserId(), AppSession.getLanguage(),
                AppSession.getPin2(), AppSession.getDeviceId(), mobileno,
                AppSession.getSessionId(), latlong, AppSession.getAccountNo(),
                appKey, AppSession.getRegion(), AppSession.getLanguage2());

        // basePage and kycParam are set only in startKyc. Calling this method first throws a
        // NullPointerException.
        kycEncrypted = basePage.buildSoapRequest(kycRequestXml, kycParam);

        try {
            sendKycRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters: the key and basePage must be set before prepareKycRequest builds the
     * envelope. The progress dialog opens before the request is queued.
     */
    public void startKyc(String key) {
        kycParam = key;
        basePage = new BasePage();
        BasePage.showProgressDialog(context);
        prepareKycRequest();
    }

}
