package com.gallelin;

import com.norvalia.BasePage;
import com.norvalia.beans.RechargeReport;
import com.norvalia.callbacks.ReportCallback;
import com.norvalia.model.AppPrefs;

import java.util.ArrayList;

/** Lists the offline payments found, or shows why there are none. */
class OfflineReportResultCallback implements ReportCallback {
    final OServiceReportClickListener listener;

    OfflineReportResultCallback(OServiceReportClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReportLoaded(ArrayList<RechargeReport> rows) {
        if (AppPrefs.getStatusCode().equals("0")) {
            listener.reportInput.showRows(rows);
        } else {
            listener.reportInput.reportList.setAdapter(null);
            BasePage.showMessage(listener.reportInput, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
