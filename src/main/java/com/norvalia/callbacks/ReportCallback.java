/*
 * Receives the RechargeReport rows once a report request finishes.
 */
package com.norvalia.callbacks;

import com.norvalia.beans.RechargeReport;

import java.util.ArrayList;

public interface ReportCallback {
    void onReportLoaded(ArrayList<RechargeReport> reports);
}
