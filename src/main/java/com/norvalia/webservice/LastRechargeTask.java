package com.norvalia.webservice;

import android.content.Context;

import com.norvalia.beans.RechargeReport;
import com.norvalia.callbacks.ReportCallback;
import com.norvalia.request.SoapTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The member's last recharges (GetLastRecharge). The keys name the item fields in the order
 * transaction no, service name, customer no, amount, status, date, operator id, status message,
 * service id, service type; the rows are kept in rechargeList for the screens that show them.
 */
public class LastRechargeTask extends SoapTask {
    public static ArrayList<RechargeReport> rechargeList = new ArrayList<>();
    final ReportCallback callback;
    final String[] keys;

    public LastRechargeTask(Context context, ReportCallback callback, String... keys) {
        super(context);
        this.callback = callback;
        this.keys = keys;
    }

    public void callWebService(String method) {
        send(method);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        if (mrresp.getString("STCODE").equals("0")) {
            rechargeList = readReports(items(mrresp), keys);
        }
        callback.onReportLoaded(rechargeList);
    }

    /** One RechargeReport per item, its fields read by the given keys. */
    public static ArrayList<RechargeReport> readReports(JSONArray list, String[] keys) throws Exception {
        ArrayList<RechargeReport> rows = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            RechargeReport r = new RechargeReport();
            r.setTrnNo(item.optString(keys[0]));
            r.setServiceName(item.optString(keys[1]));
            r.setCustomerNo(item.optString(keys[2]));
            r.setAmount(item.optString(keys[3]));
            r.setStatus(item.optString(keys[4]));
            r.setTrnDate(item.optString(keys[5]));
            r.setOperatorId(item.optString(keys[6]));
            r.setStatusMessage(item.optString(keys[7]));
            r.setServiceId(item.optString(keys[8]));
            r.setServiceType(item.optString(keys[9]));
            rows.add(r);
        }
        return rows;
    }
}
