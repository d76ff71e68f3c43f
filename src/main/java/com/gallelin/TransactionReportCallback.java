package com.gallelin;

import com.norvalia.beans.RechargeReport;
import com.norvalia.callbacks.ReportCallback;

import java.util.ArrayList;

/** Hands the recharges found (or why there are none) to the report screen. */
class TransactionReportCallback implements ReportCallback {
    final TransactionSearchListener listener;

    TransactionReportCallback(TransactionSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReportLoaded(ArrayList<RechargeReport> rows) {
        listener.owner.showRows(rows);
    }
}
