package com.norvalia.asynctask;

import android.content.Context;

import com.norvalia.callbacks.ReportCallback;
import com.norvalia.tasks.TransactionReportTask;

/**
 * The offline bill payments between two dates (d/M/yyyy) for an operator and a status ("" and "-1"
 * take all): GetOfflineTransactionReport, sent and read as the transaction report with the offline
 * report's item keys.
 */
public class OfflineTransactionReportTask extends TransactionReportTask {

    public OfflineTransactionReportTask(Context context, ReportCallback callback, String fromDate, String toDate,
                                        String operatorCode, String statusCode) {
        super(context, callback, fromDate, toDate, operatorCode, statusCode,
                "TRNNO", "TRNDATE", "CUSTNO", "AMT", "STATUS", "SERNAME", "SERID", "SERTYPE", "OPRID", "STATUSMSG");
    }

    public void callService(String method) {
        requestTransactions(method);
    }
}
