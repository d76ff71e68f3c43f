package com.gallelin;

import com.norvalia.beans.RechargeReport;
import com.norvalia.callbacks.ReportCallback;

import java.util.ArrayList;

/** Hands the offline payments found (or why there are none) to the report screen. */
class OfflineReportResultCallback implements ReportCallback {
    final OServiceReportClickListener listener;

    OfflineReportResultCallback(OServiceReportClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReportLoaded(ArrayList<RechargeReport> rows) {
        listener.reportInput.showRows(rows);
    }
}
