/*
 * Sends a customer enrollment request. start stores the auth token, creates a BasePage, opens the
 * progress dialog and calls buildRequest. buildRequest fills the static requestXml from AppPrefs,
 * ServiceConfig, AppSession and the constructor's address fields, wraps it in a SOAP envelope
 * stored in the static requestBody and queues an EnrollSoapRequest. That request reads requestBody
 * when it is sent. The response and error listeners read context, callback and basePage, and use
 * the static refNo and lastResponse fields.
 */
package com.prinefen.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppConstants;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.AppConfig;
import com.norvalia.model.AppPrefs;
import com.prinefen.model.AppSession;
import com.prinefen.model.ServiceConfig;

import org.json.JSONObject;

/**
 * Handles customer enrollment API requests.
 * Registers new customers for money transfer service.
 */
public class EnrollSender {

    /**
     * These static fields are shared by every EnrollSender. lastResponse keeps its value from one
     * enrollment to the next; each parsed reply clears refNo before reading its REF.
     */
    public static String lastResponse = "";
    public static String refNo = "";
    /**
     * requestXml, requestBody and token are static, so a later enrollment overwrites them for
     * every sender. EnrollSoapRequest.getBody reads requestBody when Volley sends the request.
     */
    public static String requestXml;
    public static String requestBody;
    public static String token;
    Context context;
    ResultCallback callback;
    BasePage basePage;
    private String address;
    private String pinCode;
    private String city;
    private String district;
    private String area;
    private String state;
    private String dateOfBirth;
    /**
     * responseJson and statusJson are filled by EnrollResponseListener from the parsed reply.
     */
    JSONObject responseJson;
    JSONObject statusJson;

    public EnrollSender(Context ctx, ResultCallback resultCallback, String custAddress,
            String pin, String cityName, String districtName, String areaName,
            String stateName, String dob) {
        context = ctx;
        callback = resultCallback;
        address = custAddress;
        pinCode = pin;
        city = cityName;
        district = districtName;
        area = areaName;
        state = stateName;
        dateOfBirth = dob;
    }

    private void sendRequest() {
        try {
            String url = AppConfig.getApiUrl() + "service.asmx";

            Request<String> soapRequest = new EnrollSoapRequest(
                    this, Request.Method.POST, url,
                    new EnrollResponseListener(this),
                    new EnrollErrorListener(this)
            );

            // DefaultRetryPolicy here allows one retry after the first attempt, starting from
            // REQUEST_TIMEOUT.
            soapRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            // The Enroll_Req tag lets EnrollResponseListener cancel outstanding requests by tag.
            AppController.getInstance().addToRequestQueue(soapRequest, "Enroll_Req");
        } catch (Exception ex) {
            // An exception from building or queuing the request is logged and not rethrown, so
            // neither listener is called.
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    protected void buildRequest() {
        // A null or empty proof or photo value is sent as an empty element.
        String proof1 = AppSession.getProof1() != null && AppSession.getProof1().length() > 0
                ? AppSession.getProof1() : "";
        String proof2 = AppSession.getProof2() != null && AppSession.getProof2().length() > 0
                ? AppSession.getProof2() : "";
        String photo = AppSession.getPhoto() != null && AppSession.getPhoto().length() > 0
                ? AppSession.getPhoto() : "";

        // User text fields go through xmlEscape. pinCode is trimmed first and must not be null, or
        // trim throws. A null address, city, state, district, area or date of birth comes back
        // null from xmlEscape, and string concatenation writes it as the text null.
        requestXml = "<MRREQ>" +
                "<REQTYPE>ECENR</REQTYPE>" +
                "<MOBILENO>" + AppPrefs.getMobileNo().trim() + "</MOBILENO>" +
                "<SMSPWD>" + AppPrefs.getSmsPassword().trim() + "</SMSPWD>" +
                "<CM>" + ServiceConfig.getCustomerMobile().trim() + "</CM>" +
                "<CN>" + ServiceConfig.getCustomerName().trim() + "</CN>" +
                "<ADR>" + xmlEscape(address) + "</ADR>" +
                "<CI>" + xmlEscape(city) + "</CI>" +
                "<STN>" + xmlEscape(state) + "</STN>" +
                "<DS>" + xmlEscape(district) + "</DS>" +
                "<AR>" + xmlEscape(area) + "</AR>" +
                "<DOB>" + xmlEscape(dateOfBirth) + "</DOB>" +
                "<KYC>" + AppSession.getKycFlag() + "</KYC>" +
                "<IPID>" + AppSession.getProofTypeId().trim() + "</IPID>" +
                "<IPVAL>" + AppSession.getProofNo().trim() + "</IPVAL>" +
                "<PC>" + xmlEscape(pinCode.trim()) + "</PC>" +
                "<PF1>" + proof1 + "</PF1>" +
                "<PF2>" + proof2 + "</PF2>" +
                "<CPF>" + photo + "</CPF>" +
                "<UCN>" + AppSession.getUcn().trim() + "</UCN>" +
                "<PFN1>" + AppSession.getProof1Type().trim() + "</PFN1>" +
                "<PFN2>" + AppSession.getProof2Type().trim() + "</PFN2>" +
                "<CPN>" + AppSession.getPhotoType().trim() + "</CPN>" +
                "</MRREQ>";

        // basePage and token are set by start, so buildRequest must run after start has stored
        // them.
        requestBody = basePage.buildSoapRequest(requestXml, token);

        try {
            sendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    /**
     * This escapes the five XML special characters. For example, A&B <1> becomes A&amp;B
     * &lt;1&gt;. Null returns null.
     */
    private static String xmlEscape(String value) {
        if (value == null) {
            return null;
        }
        // The builder starts at the input length, which is exact when nothing needs escaping.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void start(String authToken) {
        // The token goes into the SOAP envelope built in buildRequest.
        token = authToken;
        basePage = new BasePage();
        // The dialog opened here is closed by whichever listener handles the outcome.
        BasePage.showProgressDialog(context);
        buildRequest();
    }
}
