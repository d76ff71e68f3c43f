/*
 * Turns the raw ledger reply into rows for the report screen. The JSON object is cut out of the
 * reply text and its STCODE is saved in AppPrefs. The type of STMSG then picks the path: a row
 * array or a single row object becomes LedgerData rows, and a plain string is shown as the
 * message.
 */
package com.gallelin;

import android.content.Intent;

import com.android.volley.Response;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.model.LedgerData;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the GetMemberLedger reply: on STCODE "0" keeps the rows in LedgerData and opens
 * MyLedgerReport, otherwise shows STMSG.
 */
class MyLedgerResponseListener implements Response.Listener<String> {
    final MyLedger ledger;

    MyLedgerResponseListener(MyLedger ledger) {
        this.ledger = ledger;
    }

    @Override
    public void onResponse(String response) {
        AppController.getInstance().getRequestQueue().cancelAll("MyLedger_Req");
        BasePage.closeProgressDialog();
        try {
            // Keeps only the text from the first '{' to the last '}', so any wrapper around the
            // JSON is dropped; a reply with no braces throws and ends in the generic error.
            JSONObject reply = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                    .getJSONObject("MRRESP");
            AppPrefs.setStatusCode(reply.getString("STCODE"));
            Object msg = reply.get("STMSG");
            if (AppPrefs.getStatusCode().equals("0") && !(msg instanceof String)) {
                // A single row arrives as an object instead of an array, so it is wrapped; for
                // example {row} becomes [{row}] and is read the same way.
                JSONArray rows = msg instanceof JSONArray ? (JSONArray) msg : new JSONArray().put(msg);
                LedgerData.setLedgerRows(LedgerData.read(rows, "TRNDATE", "PARTICULARS", "CRAMT", "DRAMT", "BALANCE"));
                ledger.startActivityForResult(new Intent(ledger, MyLedgerReport.class), 1);
            } else {
                AppPrefs.setStatusMessage(reply.getString("STMSG"));
                BasePage.showMessage(ledger, AppPrefs.getStatusMessage(), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.showMessage(ledger, ledger.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }
}
