/*
 * Sends a KYC submission. startKyc stores the key, creates the BasePage and shows the progress
 * dialog. prepareKycRequest then reads the proofs, photo and identity values from AppSession and
 * ServiceConfig, builds the request XML and wraps it with basePage.buildSoapRequest.
 * sendKycRequest queues a POST to the base URL's service.asmx, and KycListener and
 * KycErrorListener receive the outcome. The wrapped envelope lives in the static kycEncrypted,
 * which KycSoapRequest reads as its body when Volley asks for it, so every instance shares it.
 */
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
     * Static, so a second KycRequester overwrites the key and envelope of the first.
     * KycSoapRequest.getBody reads kycEncrypted directly, so a queued request sends whatever the
     * field holds when the body is taken.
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

            simpleXml = new KycSoapRequest(this, com.android.volley.Request.Method.POST,
                _url, new KycListener(this), new KycErrorListener(this));
            // Allows one retry after the first attempt. The backoff multiplier of 1.0 gives the
            // retry the same AppConfig.timeout.
            simpleXml.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppConfig.timeout, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(simpleXml, "KYC_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    protected void prepareKycRequest() {

        String proof1 = "", proof2 = "", photo = "";
        // A null or empty proof or photo is sent as "". The other session values are
        // passed to the builder exactly as the session returns them.
        if (AppSession.getProof1() != null && AppSession.getProof1().length() > 0) {
            proof1 = AppSession.getProof1();
        }
        if (AppSession.getProof2() != null && AppSession.getProof2().length() > 0) {
            proof2 = AppSession.getProof2();
        }
        if (AppSession.getPhoto() != null && AppSession.getPhoto().length() > 0) {
            photo = AppSession.getPhoto();
        }

        kycRequestXml = RequestBuilder.buildKycRequest(ServiceConfig.getCustomerMobile(), AppSession.getProofTypeId(),
                AppSession.getProofNo(), AppSession.getPinPassword(), proof1,
                AppSession.getProof1Type(), proof2, AppSession.getProof2Type(),
                photo, AppSession.getPhotoType(), AppSession.getUcn());

        // Needs basePage, which only startKyc sets, so calling prepareKycRequest on a fresh
        // instance throws NullPointerException.
        kycEncrypted = basePage.buildSoapRequest(kycRequestXml, kycParam);

        try {
            sendKycRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startKyc(String key) {
        kycParam = key;
        basePage = new BasePage();
        BasePage.showProgressDialog(context);
        prepareKycRequest();
    }

}
