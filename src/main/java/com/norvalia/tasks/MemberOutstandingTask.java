/*
 * Reads each reply item into a BalanceModel using the caller's keys and sums the outstanding
 * column. It then publishes the rows and that sum through two static fields before passing the
 * same rows to the callback. The request carries only the member id and the page number.
 */
package com.norvalia.tasks;

import android.content.Context;

import com.norvalia.beans.BalanceModel;
import com.norvalia.callback.BalanceCallback;
import com.norvalia.request.SoapTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks for the outstanding of one member, or of every downline member when memberId is ""
 * (GetMemberOutstanding). Keeps the rows and their total for the outstanding report and calls
 * back with the rows.
 */
public class MemberOutstandingTask extends SoapTask {
    /**
     * Replaced, not appended to, on each reply, so it always holds the last page that was parsed.
     */
    public static ArrayList<BalanceModel> outstandingList = new ArrayList<>();
    /**
     * The sum is formatted by String.valueOf(double), so rows of "100" and "50.5" give "150.5". An
     * empty reply sets it to "0.0", not "0".
     */
    public static String totalOutstanding = "0";

    final BalanceCallback callback;
    final String memberId;
    final int pageNo;
    /**
     * Needs at least seven names, in the order memberId, memberCode, firmName, refill, received,
     * debit, outstanding.
     */
    final String[] keys;

    public MemberOutstandingTask(Context context, BalanceCallback callback, String memberId, int pageNo, String... keys) {
        super(context);
        this.callback = callback;
        this.memberId = memberId;
        this.pageNo = pageNo;
        this.keys = keys;
    }

    public void requestOutstanding(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        return tag("MEMBERID", memberId) + tag("PAGE", pageNo);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        JSONArray items = items(mrresp);
        ArrayList<BalanceModel> rows = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            BalanceModel row = new BalanceModel();
            row.memberId = item.getString(keys[0]);
            row.memberCode = item.getString(keys[1]);
            row.firmName = item.getString(keys[2]);
            row.refill = item.getString(keys[3]);
            row.received = item.getString(keys[4]);
            row.debit = item.getString(keys[5]);
            row.outstanding = item.getString(keys[6]);
            // A non-numeric outstanding value throws NumberFormatException before the static
            // fields are assigned, so they keep their old values and the callback is not called.
            total += Double.parseDouble(row.outstanding);
            rows.add(row);
        }
        outstandingList = rows;
        totalOutstanding = String.valueOf(total);
        callback.onResult(rows);
    }
}
