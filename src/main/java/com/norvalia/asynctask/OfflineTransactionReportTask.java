package com.norvalia.asynctask;

import android.content.Context;

import com.norvalia.callbacks.ReportCallback;
import com.norvalia.request.SoapTask;
import com.norvalia.webservice.LastRechargeTask;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The offline bill payments between two dates (d/M/yyyy) for an operator and a status ("" and "-1"
 * take all): GetOfflineTransactionReport, items as in the last-recharge list.
 */
public class OfflineTransactionReportTask extends SoapTask {
    static final String[] KEYS = {"TRNNO", "SERNAME", "CUSTNO", "AMT", "STATUS", "TRNDATE", "OPRID", "STATUSMSG", "SERID", "SERTYPE"};
    final ReportCallback callback;
    final String fromDate, toDate, operatorCode, statusCode;

    public OfflineTransactionReportTask(Context context, ReportCallback callback, String fromDate, String toDate,
                                        String operatorCode, String statusCode) {
        super(context);
        this.callback = callback;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.operatorCode = operatorCode;
        this.statusCode = statusCode;
    }

    public void callService(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        return tag("FROMDATE", fromDate.trim()) + tag("TODATE", toDate.trim()) + tag("SERVICEID", operatorCode)
                + tag("STATUS", statusCode);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        callback.onReportLoaded(mrresp.getString("STCODE").equals("0")
                ? LastRechargeTask.readReports(items(mrresp), KEYS) : new ArrayList<>());
    }
}
