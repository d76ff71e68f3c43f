package com.norvalia.tasks;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.request.MemberPeriodTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks for the vouchers of a member between two d/M/yyyy dates (GetVoucherReport), keeps each row's
 * values in the order of the keys and calls back with STCODE.
 */
public class VoucherReportTask extends MemberPeriodTask {
    public static ArrayList<String[]> voucherList = new ArrayList<>();

    public VoucherReportTask(Context context, String fromDate, String toDate, ResultCallback callback, String memberId,
                             int pageNo, String... keys) {
        super(context, fromDate, toDate, callback, memberId, pageNo, keys);
    }

    public void requestReport(String method) {
        send(method);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        JSONArray items = items(mrresp);
        ArrayList<String[]> rows = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            String[] row = new String[keys.length];
            for (int k = 0; k < keys.length; k++) row[k] = items.getJSONObject(i).getString(keys[k]);
            rows.add(row);
        }
        voucherList = rows;
        callback.onResult(mrresp.getString("STCODE"));
    }
}
