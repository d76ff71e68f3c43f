/*
 * Asks the web service for the member's top-up requests through SoapTask. On reply it turns each
 * returned item into one display line for the TopupRequestList screen. That screen is reached
 * through its static screen field in both the constructor and onReply, so the field must be set
 * for the whole life of the task.
 */
package com.gallelin.adapter;

import com.gallelin.TopupRequestList;
import com.norvalia.model.AppPrefs;
import com.norvalia.request.SoapTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads my top-up requests (GetTopupRequestList: REQDATE, BANKNAME, AMOUNT, STATUS) into the open
 * TopupRequestList.
 */
public class TopupListTask extends SoapTask {

    public TopupListTask() {
        super(TopupRequestList.screen);
    }

    public void start() {
        // Sends the request under the web method name GetTopupRequestList. The answer is handled
        // by onReply.
        send("GetTopupRequestList");
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        // Only STCODE "0" counts as success. Any other code shows AppPrefs' status message and
        // builds no list.
        if (!mrresp.getString("STCODE").equals("0")) {
            TopupRequestList.screen.showError(AppPrefs.getStatusMessage());
            return;
        }
        JSONArray items = items(mrresp);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Each line joins date, bank, amount and status with two spaces, so bank ABC, amount
            // 500 and status Pending read "…  ABC  500  Pending". A missing key makes getString
            // throw a JSONException, which leaves onReply.
            rows.add(item.getString("REQDATE") + "  " + item.getString("BANKNAME") + "  " + item.getString("AMOUNT")
                    + "  " + item.getString("STATUS"));
        }
        // An empty items array still reaches the screen, as an empty list.
        TopupRequestList.screen.showRequests(rows);
    }
}
