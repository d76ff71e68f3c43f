/*
 * Parses a report reply. It extracts the JSON inside the response text, stores STCODE in AppPrefs,
 * and on code 0 turns STMSG, a list or a single object, into TransactionRecord entries appended to
 * the requester's reportRecords. The callback then gets that list and the dialog closes. A
 * non-zero code stores STMSG as the status message and still calls back, with the list left empty.
 * An empty reply or any parsing exception shows the 411 error instead.
 */
package com.prinefen.api;

import android.util.Log;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.prinefen.R;
import com.prinefen.StringResIds;
import com.prinefen.model.TransactionRecord;

import org.json.JSONArray;
import org.json.JSONObject;

class ReportResponseListener implements com.android.volley.Response.Listener<String> {
    final ReportRequester report;

    ReportResponseListener(ReportRequester report) {
        this.report = report;
    }

    @Override
    public void onResponse(String response) {
        Log.d("411", response);
        // Once this reply arrives, drops any other request still queued under the report tag.
        AppController.getInstance().getRequestQueue().cancelAll("MTReport_Req");

        report.reportResponseText = response;
        // An empty response skips all parsing. The callback is not called; the progress dialog is
        // closed and the 411 error shown.
        if (!report.reportResponseText.isEmpty()) {
            try {
                // Keeps the text from the first '{' to the last '}', dropping the surrounding
                // wrapper: for x{"MRRESP":{}}y it keeps {"MRRESP":{}}. With no '{', indexOf gives
                // -1 and substring(-1, 0) throws, which ends in the catch.
                report.reportResponseJson = new JSONObject(report.reportResponseText.substring(report.reportResponseText.indexOf("{"), report.reportResponseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + report.reportResponseJson);
                report.reportResponseRoot = report.reportResponseJson.getJSONObject("MRRESP");
                String stCode = report.reportResponseRoot.getString("STCODE");
                AppPrefs.setStatusCode(stCode);
                if (stCode.equalsIgnoreCase("0")) {
                    report.reportStatusMessage = report.reportResponseRoot.get("STMSG");

                    // STMSG holds either a list of records or a single record
                    if (report.reportStatusMessage instanceof JSONArray) {
                        JSONArray jsonArray = report.reportResponseRoot.getJSONArray("STMSG");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            report.currentRecord = new TransactionRecord();
                            // Each key is copied into the setter exactly as written. getString
                            // throws if a key is missing, which aborts the whole parse: records
                            // already added stay in the list but are never delivered through the
                            // callback.
                            report.currentRecord.setRefId(jsonObject.getString("TID"));
                            report.currentRecord.setFee(jsonObject.getString("TD"));
                            report.currentRecord.setCustName(jsonObject.getString("CN"));
                            report.currentRecord.setReceiptNote(jsonObject.getString("CM"));
                            report.currentRecord.setRecName(jsonObject.getString("RN"));
                            report.currentRecord.setExtraInfo(jsonObject.getString("RM"));
                            report.currentRecord.setBankName(jsonObject.getString("BN"));
                            report.currentRecord.setPaymentMode(jsonObject.getString("AC"));
                            report.currentRecord.setAmount(jsonObject.getString("AMT"));
                            report.currentRecord.setTrnId(jsonObject.getString("FEE"));
                            report.currentRecord.setAccountNo(jsonObject.getString("CH"));
                            report.currentRecord.setStatus(jsonObject.getString("ST"));
                            report.currentRecord.setRemark(jsonObject.getString("REM"));
                            // STC must be a number or a numeric string, or getInt throws and the
                            // parse fails in the same way.
                            report.currentRecord.setDateResId(jsonObject.getInt("STC"));
                            report.reportRecords.add(report.currentRecord);
                        }
                    } else if (report.reportStatusMessage instanceof JSONObject) {
                        if (stCode.equals("0")) {
                            JSONObject jsonObject = report.reportResponseRoot.getJSONObject("STMSG");
                            report.currentRecord = new TransactionRecord();
                            report.currentRecord.setRefId(jsonObject.getString("TID"));
                            report.currentRecord.setFee(jsonObject.getString("TD"));
                            report.currentRecord.setCustName(jsonObject.getString("CN"));
                            report.currentRecord.setReceiptNote(jsonObject.getString("CM"));
                            report.currentRecord.setRecName(jsonObject.getString("RN"));
                            report.currentRecord.setExtraInfo(jsonObject.getString("RM"));
                            report.currentRecord.setBankName(jsonObject.getString("BN"));
                            report.currentRecord.setPaymentMode(jsonObject.getString("AC"));
                            report.currentRecord.setAmount(jsonObject.getString("AMT"));
                            report.currentRecord.setTrnId(jsonObject.getString("FEE"));
                            report.currentRecord.setAccountNo(jsonObject.getString("CH"));
                            report.currentRecord.setStatus(jsonObject.getString("ST"));
                            report.currentRecord.setRemark(jsonObject.getString("REM"));
                            report.currentRecord.setDateResId(jsonObject.getInt("STC"));
                            report.reportRecords.add(report.currentRecord);
                        }
                    }

                } else {
                    // On a non-zero code no records are built, so the callback below receives the
                    // empty list created by startReport.
                    AppPrefs.setStatusMessage(report.reportResponseRoot.getString("STMSG"));
                }

                // Runs before the dialog closes. The list passed is the same object the requester
                // holds.
                report.callback.onReportLoaded(report.reportRecords);
                BasePage.closeProgressDialog();

            } catch (Exception ex) {
                ex.printStackTrace();
                CrashReporter.logException(ex);
                BasePage.closeProgressDialog();
                // Reached for any exception above, including one thrown inside the callback; the
                // dialog closes and the callback is not called again.
                BasePage.showMessage(report.context, "411  " + report.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
            }
        } else {
            BasePage.closeProgressDialog();
            BasePage.showMessage(report.context, "411  " + report.context.getResources().getString(StringResIds.error_occured), R.drawable.error);
        }
    }
}
