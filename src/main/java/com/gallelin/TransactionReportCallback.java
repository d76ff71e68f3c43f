package com.gallelin;

import com.norvalia.BasePage;
import com.norvalia.beans.RechargeReport;
import com.norvalia.callbacks.ReportCallback;
import com.norvalia.model.AppPrefs;

import java.util.ArrayList;

/** Lists the recharges found, or shows why there are none. */
class TransactionReportCallback implements ReportCallback {
    final TransactionSearchListener listener;

    TransactionReportCallback(TransactionSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReportLoaded(ArrayList<RechargeReport> rows) {
        if (AppPrefs.getStatusCode().equals("0")) {
            listener.owner.showRows(rows);
        } else {
            listener.owner.reportList.setAdapter(null);
            BasePage.showMessage(listener.owner, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
