/*
 * Fetches the money transfer report. startReport stores the key, creates the BasePage, resets
 * reportRecords and shows the progress dialog. prepareReportRequest then builds the ETRP request
 * XML from the dates, page size and filters and wraps it, and sendReportRequest queues a POST to
 * service.asmx. ReportRequest reads this instance's reportEncrypted as the body,
 * ReportResponseListener fills reportRecords and calls the callback, and ReportErrorListener
 * covers failures.
 */
package com.prinefen.api;

import android.content.Context;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.AppConfig;
import com.norvalia.RequestBuilder;
import com.prinefen.callback.ReportCallback;
import com.prinefen.model.TransactionRecord;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Requests the money transfer report and hands the parsed records to the callback.
 */
public class ReportRequester {

    Context context;
    ReportCallback callback;
    private int pageSize;
    private String reportFilterD, reportFilterF, reportFilterE;
    private String fromDate, toDate;
    String reportParam, reportRequestXml, reportEncrypted;
    String reportResponseText = "";
    JSONObject reportResponseRoot, reportResponseJson;
    Object reportStatusMessage;
    TransactionRecord currentRecord;
    ArrayList<TransactionRecord> reportRecords = null;
    BasePage basePage;

    public ReportRequester(Context context, ReportCallback callback, String fromDate, String toDate, int pageSize, String reportFilterE, String reportFilterF, String reportFilterD) {
        this.context = context;
        this.callback = callback;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.pageSize = pageSize;
        this.reportFilterD = reportFilterD;
        this.reportFilterF = reportFilterF;
        this.reportFilterE = reportFilterE;
    }

    private void sendReportRequest() {
        String _url = "";
        try {
            _url = AppConfig.getBaseUrl() + "service.asmx";

            com.android.volley.Request<String> simpleXml;
            simpleXml = new ReportRequest(this, com.android.volley.Request.Method.POST,
                _url, new ReportResponseListener(this), new ReportErrorListener(this));
            simpleXml.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppConfig.timeout, 1, 1.0f));
            // ReportResponseListener cancels requests under this MTReport_Req tag as soon as a
            // response arrives.
            AppController.getInstance().addToRequestQueue(simpleXml, "MTReport_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    protected void prepareReportRequest() {

        reportRequestXml = RequestBuilder.buildReportRequest("ETRP", fromDate, toDate, pageSize, reportFilterE, reportFilterF, reportFilterD);

        // reportParam and basePage are both set by startReport, so this must run after it.
        reportEncrypted = basePage.buildSoapRequest(reportRequestXml, reportParam);

        try {
            sendReportRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashReporter.logException(ex);
        }
    }

    public void startReport(String key) {
        reportParam = key;
        basePage = new BasePage();
        // A new list is made for each run, so records from an earlier report on the same instance
        // are not carried into the next callback. The listener appends to this list.
        reportRecords = new ArrayList<TransactionRecord>();
        BasePage.showProgressDialog(context);
        prepareReportRequest();
    }

}
