/*
 * Sends one of seven OTP requests, chosen by the action string given to start. start stores the
 * action, creates a BasePage and an empty recipient list, opens the progress dialog and calls
 * buildRequest. buildRequest maps the action to a RequestBuilder call, wraps the result in a SOAP
 * envelope stored in requestBody and queues an OtpSoapRequest tagged OTP_Req. OtpResponseListener
 * parses the reply, writes back into this object's fields and the static reference, and calls
 * parseBeneficiaries for the recipient submit actions.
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
import com.prinefen.model.TransferReport;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles OTP API requests.
 * Supports COTP, AROTP, and DROTP operations.
 */
public class OtpSender {

    /**
     * reference is static, so all senders share it. The four-argument constructor and a resend
     * reply's REF overwrite it, and EKO_SubmitCOTP sends it.
     */
    public static String reference;
    Context context;
    ResultCallback callback;
    BasePage basePage;
    public String action;
    public String requestXml;
    public String requestBody;
    /**
     * otp is sent by the three submit actions and by EKO_ResendRefundOTP. A resend reply with an
     * OTP field overwrites it.
     */
    public String otp;
    public String statusCode;
    public String responseText;
    JSONObject responseJson;
    JSONObject statusJson;
    /**
     * messageObject keeps the raw STMSG value from the last parseBeneficiaries call.
     */
    Object messageObject;
    /**
     * The list is created in start, so parseBeneficiaries must not run before start.
     */
    private ArrayList<TransferReport> beneficiaries;
    private TransferReport currentBeneficiary;

    /**
     * This constructor leaves the static reference as it was.
     */
    public OtpSender(Context ctx, ResultCallback resultCallback, String otp) {
        context = ctx;
        callback = resultCallback;
        this.otp = otp;
    }

    public OtpSender(Context ctx, ResultCallback resultCallback, String otp, String ref) {
        context = ctx;
        callback = resultCallback;
        this.otp = otp;
        reference = ref;
    }

    /**
     * Reads the recipients in MRRESP's STMSG into TransferReport entries and installs them as
     * TransferReport's transfer list. Each key goes through the setter beside it; for example, RNO
     * goes to setTitle, which buildRequest and MtSendTransaction.executeTransfer later read
     * through getTitle on the first entry.
     */
    final void parseBeneficiaries() throws JSONException {
        messageObject = responseJson.get("STMSG");

        // STMSG is either a list of recipients or a single recipient object
        if (messageObject instanceof JSONArray) {
            JSONArray stmsg = responseJson.getJSONArray("STMSG");
            for (int i = 0; i < stmsg.length(); i++) {
                JSONObject item = stmsg.getJSONObject(i);
                currentBeneficiary = new TransferReport();
                currentBeneficiary.setTitle(item.getString("RNO"));
                currentBeneficiary.setMessage(item.getString("RID"));
                currentBeneficiary.setCode(item.getString("RNM"));
                currentBeneficiary.setStatus(item.getString("RMNO"));
                currentBeneficiary.setTransactionId(item.getString("RBID"));
                currentBeneficiary.setAmount(item.getString("RBNM"));
                currentBeneficiary.setRemark(item.getString("RIFSC"));
                currentBeneficiary.setCustomerName(item.getString("RACNO"));
                // OVS arrives as a string and is parsed, while IIS is read as a number. For
                // example, OVS "2" gives current page 2.
                currentBeneficiary.setCurrentPage(Integer.parseInt(item.getString("OVS")));
                currentBeneficiary.setTotalPages(item.getInt("IIS"));
                beneficiaries.add(currentBeneficiary);
            }
        } else if (messageObject instanceof JSONObject) {
            JSONObject item = responseJson.getJSONObject("STMSG");
            currentBeneficiary = new TransferReport();
            currentBeneficiary.setTitle(item.getString("RNO"));
            currentBeneficiary.setMessage(item.getString("RID"));
            currentBeneficiary.setCode(item.getString("RNM"));
            currentBeneficiary.setStatus(item.getString("RMNO"));
            currentBeneficiary.setTransactionId(item.getString("RBID"));
            currentBeneficiary.setAmount(item.getString("RBNM"));
            currentBeneficiary.setRemark(item.getString("RIFSC"));
            currentBeneficiary.setCustomerName(item.getString("RACNO"));
            currentBeneficiary.setCurrentPage(Integer.parseInt(item.getString("OVS")));
            currentBeneficiary.setTotalPages(item.getInt("IIS"));
            beneficiaries.add(currentBeneficiary);
        }
        // An array of two recipients adds two entries. If STMSG is neither an array nor an object,
        // nothing is added and the list set here may be empty.
        TransferReport.setTransferList(beneficiaries);
    }

    private void sendRequest() {
        try {
            String url = AppConfig.getApiUrl() + "service.asmx";

            Request<String> soapRequest = new OtpSoapRequest(
                    this, Request.Method.POST, url,
                    new OtpResponseListener(this),
                    new OtpErrorListener(this)
            );

            // The request allows one retry after the first attempt, starting from REQUEST_TIMEOUT.
            soapRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.REQUEST_TIMEOUT, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(soapRequest, "OTP_Req");
        } catch (Exception ex) {
            // A failure here is only logged, so no listener runs.
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    /**
     * The action must not be null, or the string switch throws. An unmatched action leaves
     * requestXml as it was, which is null for a new sender.
     */
    protected void buildRequest() {
        // actionType stays -1 for an unmatched action, and -1 matches no case below.
        int actionType = -1;

        switch (action) {
            case "EKO_SubmitCOTP":
                actionType = 0;
                break;
            case "EKO_ResendCOTP":
                actionType = 1;
                break;
            case "EKO_ResendRefundOTP":
                actionType = 2;
                break;
            case "EKO_SubmitAROTP":
                actionType = 3;
                break;
            case "EKO_ResendAROTP":
                actionType = 4;
                break;
            case "EKO_SubmitDROTP":
                actionType = 5;
                break;
            case "EKO_ResendDROTP":
                actionType = 6;
                break;
        }

        switch (actionType) {
            case 0:
                requestXml = RequestBuilder.buildCustomerOtpRequest(otp, ServiceConfig.getCustomerMobile(),
                        ServiceConfig.getCustomerName(), reference);
                break;

            case 1:
                requestXml = RequestBuilder.buildResendCustomerOtpRequest("ERCOTP", ServiceConfig.getCustomerMobile());
                break;

            case 2:
                requestXml = RequestBuilder.buildResendRefundOtpRequest("ERROTP", otp);
                break;

            case 3:
                // Cases 3 to 6 read the first entry of TransferReport's transfer list, so that
                // list must not be empty.
                requestXml = RequestBuilder.buildRecipientOtpRequest("EAROTP",
                        ServiceConfig.getCustomerMobile(),
                        TransferReport.getTransferList().get(0).getTitle(),
                        otp);
                break;

            case 4:
                requestXml = RequestBuilder.buildRecipientRequest("ERAROTP",
                        ServiceConfig.getCustomerMobile(),
                        TransferReport.getTransferList().get(0).getTitle());
                break;

            case 5:
                requestXml = RequestBuilder.buildRecipientOtpRequest("EDROTP",
                        ServiceConfig.getCustomerMobile(),
                        TransferReport.getTransferList().get(0).getTitle(),
                        otp);
                break;

            case 6:
                requestXml = RequestBuilder.buildRecipientRequest("ERDROTP",
                        ServiceConfig.getCustomerMobile(),
                        TransferReport.getTransferList().get(0).getTitle());
                break;
        }

        // The action name is passed as buildSoapRequest's second argument, where the other senders
        // pass an auth token.
        requestBody = basePage.buildSoapRequest(requestXml, action);

        try {
            sendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    public void start(String otpAction) {
        // action must be set before buildRequest, whose switch reads it.
        action = otpAction;
        basePage = new BasePage();
        // A fresh list for each start keeps parseBeneficiaries from adding to a previous reply's
        // recipients.
        beneficiaries = new ArrayList<>();
        BasePage.showProgressDialog(context);
        buildRequest();
    }
}
