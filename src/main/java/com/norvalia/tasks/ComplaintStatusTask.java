/*
 * Sends COMPLAINTID and a trimmed COMPLAINTDATE through SoapTask's send, then maps each STMSG item
 * into a ComplaintItem using the five keys the caller supplies. The finished list replaces the
 * static complaintList before the listener hears of it, so the two match after each handled reply.
 */
package com.norvalia.tasks;

import android.content.Context;

import com.norvalia.data.ComplaintItem;
import com.norvalia.listener.ComplaintReportListener;
import com.norvalia.request.SoapTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The member's complaints by id, by date (d/M/yyyy) or, both empty, all of them:
 * GetComplaintStatus. The keys name the item fields id, date, type, description, status; the rows
 * are kept in complaintList for the report screen.
 */
public class ComplaintStatusTask extends SoapTask {
    public static ArrayList<ComplaintItem> complaintList = new ArrayList<>();
    final String complaintId, complaintDate;
    final ComplaintReportListener listener;
    /**
     * Must hold at least five keys whenever the reply has items, because fields are read from
     * keys[0] through keys[4].
     */
    final String[] keys;

    public ComplaintStatusTask(Context context, String complaintId, String complaintDate, ComplaintReportListener listener,
                               String... keys) {
        super(context);
        this.complaintId = complaintId;
        this.complaintDate = complaintDate;
        this.listener = listener;
        this.keys = keys;
    }

    public void callWebService(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        // Only the date is trimmed; the id is sent as given.
        return tag("COMPLAINTID", complaintId) + tag("COMPLAINTDATE", complaintDate.trim());
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        ArrayList<ComplaintItem> rows = new ArrayList<>();
        JSONArray list = items(mrresp);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            ComplaintItem c = new ComplaintItem();
            // optString returns "" for a missing key, so an item that lacks a field still becomes
            // a row instead of aborting the list.
            c.setComplaintId(item.optString(keys[0]));
            c.setComplaintDate(item.optString(keys[1]));
            c.setComplaintType(item.optString(keys[2]));
            c.setDescription(item.optString(keys[3]));
            c.setStatus(item.optString(keys[4]));
            rows.add(c);
        }
        complaintList = rows;
        listener.onListLoaded(rows);
    }
}
