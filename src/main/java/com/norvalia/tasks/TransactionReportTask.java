package com.norvalia.tasks;

import android.content.Context;

import com.norvalia.callbacks.ReportCallback;
import com.norvalia.request.SoapTask;
import com.norvalia.webservice.LastRechargeTask;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The recharges between two dates (d/M/yyyy) for a service and a status ("" and "-1" take all):
 * GetTransactionReport. The keys name the item fields in the order transaction no, date, customer
 * mobile, amount, status text, service name, service id, service type, operator id, status message.
 */
public class TransactionReportTask extends SoapTask {
    final ReportCallback callback;
    final String fromDate, toDate, serviceId, statusId;
    final String[] keys;

    public TransactionReportTask(Context context, ReportCallback callback, String fromDate, String toDate, String serviceId,
                                 String statusId, String... keys) {
        super(context);
        this.callback = callback;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.serviceId = serviceId;
        this.statusId = statusId;
        this.keys = keys;
    }

    public void requestTransactions(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        return tag("FROMDATE", fromDate.trim()) + tag("TODATE", toDate.trim()) + tag("SERVICEID", serviceId)
                + tag("STATUS", statusId);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        // Into the last-recharge order: no, service name, customer, amount, status, date, operator,
        // status message, service id, service type.
        String[] order = {keys[0], keys[5], keys[2], keys[3], keys[4], keys[1], keys[8], keys[9], keys[6], keys[7]};
        callback.onReportLoaded(mrresp.getString("STCODE").equals("0")
                ? LastRechargeTask.readReports(items(mrresp), order) : new ArrayList<>());
    }
}
