/*
 * Drives the recipient add and delete calls. One constructor takes the recipient id to delete and
 * the other the new recipient's details and mode, and both store most inputs in static fields.
 * start records the action, shows the progress dialog and calls execute. execute builds the
 * matching SOAP request into soapBody and queues an AddRecipientRequest. AddRecipientListener then
 * reads action, recipientIdToDelete and mode to decide how to rebuild recipients, calling
 * parseRecipients for the list cases. The static fields are shared by all instances, so
 * constructing another manager before the request body is read changes what is sent.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipientManager {

    TransferReport recipient;
    ArrayList<TransferReport> recipients;
    Context context;
    JSONObject rootJson;
    JSONObject mrResponse;
    Object stMsg;
    /**
     * Only the add constructor sets mode, so a delete manager keeps 0. The listener maps 1 to page
     * count 1 and any other value to 0.
     */
    int mode;
    RecipientAddResultListener callback;
    BasePage basePage;

    static String action = "", soapBody = "", responseText = "";
    private static String rawRequest = "";
    private static String customerMobile = "";
    private static String bankId = "";
    private static String accountNo = "";
    private static String ifscCode = "";
    static String recipientIdToDelete = "";
    private static String recipientName = "";

    public RecipientManager(Context context, RecipientAddResultListener callback, String recipientIdToDelete) {
        this.context = context;
        this.callback = callback;
        // Only this static value is set here. The add fields keep whatever an earlier add manager
        // stored.
        RecipientManager.recipientIdToDelete = recipientIdToDelete;
    }

    public RecipientManager(Context context, RecipientAddResultListener callback, String customerMobile, String bankId, String accountNo, String ifscCode, String recipientName, int mode) {
        this.context = context;
        this.callback = callback;
        RecipientManager.customerMobile = customerMobile;
        RecipientManager.bankId = bankId;
        RecipientManager.accountNo = accountNo;
        RecipientManager.ifscCode = ifscCode;
        RecipientManager.recipientName = recipientName;
        this.mode = mode;

    }

    // STMSG holds either a list of recipients or a single recipient
    final void parseRecipients() throws JSONException {
        // A new list each call, so entries never carry over. If STMSG is neither array nor object,
        // for example a plain string, the list stays empty and an empty list is published.
        recipients = new ArrayList<>();
        stMsg = mrResponse.get("STMSG");
        if (stMsg instanceof JSONArray) {
            JSONArray recpArray = mrResponse.getJSONArray("STMSG");
            for (int j = 0; j < recpArray.length(); j++) {
                final JSONObject recipientJson = recpArray.getJSONObject(j);
                recipient = new TransferReport();
                recipient.setTitle(recipientJson.getString("RNO"));
                recipient.setMessage(recipientJson.getString("RID"));
                recipient.setCode(recipientJson.getString("RNM"));
                recipient.setStatus(recipientJson.getString("RMNO"));
                recipient.setTransactionId(recipientJson.getString("RBID"));
                recipient.setAmount(recipientJson.getString("RBNM"));
                recipient.setRemark(recipientJson.getString("RIFSC"));
                recipient.setCustomerName(recipientJson.getString("RACNO"));
                recipient.setCurrentPage(recipientJson.getInt("OVS"));
                recipient.setTotalPages(recipientJson.getInt("IIS"));
                recipients.add(recipient);

            }

        } else if (stMsg instanceof JSONObject) {
            final JSONObject recipientJson = mrResponse.getJSONObject("STMSG");
            recipient = new TransferReport();
            recipient.setTitle(recipientJson.getString("RNO"));
            recipient.setMessage(recipientJson.getString("RID"));
            recipient.setCode(recipientJson.getString("RNM"));
            recipient.setStatus(recipientJson.getString("RMNO"));
            recipient.setTransactionId(recipientJson.getString("RBID"));
            recipient.setAmount(recipientJson.getString("RBNM"));
            recipient.setRemark(recipientJson.getString("RIFSC"));
            recipient.setCustomerName(recipientJson.getString("RACNO"));
            recipient.setCurrentPage(recipientJson.getInt("OVS"));
            recipient.setTotalPages(recipientJson.getInt("IIS"));
            recipients.add(recipient);

        }

        // Publishes the list globally through TransferReport while also leaving it in recipients
        // for the listener's callback.
        TransferReport.setTransferList(recipients);
    }

    private void sendRequest() {
        try {
            String url = AppConfig.getServerUrl() + "service.asmx";
            Request<String> request = new AddRecipientRequest(this, Request.Method.POST, url, new AddRecipientListener(this),
                    new AddRecipientErrorListener(this));
            // Sets the timeout to AppConstants.requestTimeout in milliseconds with one retry and a
            // backoff multiplier of 1.
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.requestTimeout, 1, 1));
            AppController.getInstance().addToRequestQueue(request, "AddRec_Req");

        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }

    }


    public void start(String action) {
        RecipientManager.action = action;
        basePage = new BasePage();
        BasePage.showProgressDialog(context);
        execute();
    }

    protected void execute() {

        // The switch is case-sensitive, while the listener compares actions ignoring case. An
        // action matching neither case keeps rawRequest at its previous static value.
        switch (action) {

            case "EKO_AddRecipient":
                rawRequest = SoapRequestBuilder.addRecipientRequest("EAR", ServiceConfig.getCustomerMobile(), customerMobile, bankId, accountNo, ifscCode, recipientName, mode);
                break;
            case "EKO_DeleteRecipient":
                rawRequest = SoapRequestBuilder.deleteRecipientRequest("EDR", ServiceConfig.getCustomerMobile(), recipientIdToDelete);
                break;
        }
        // The action string itself is the second argument to buildSoapEnvelope, where the other
        // managers pass a mobile number or a customer id.
        soapBody = basePage.buildSoapEnvelope(rawRequest, action);
        try {
            sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
