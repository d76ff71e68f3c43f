/*
 * Validates the offline service report form on OSerRptInput. When every check passes and the
 * device is online, it starts OfflineTransactionReportTask with the chosen dates, operator code
 * and status code. The checks run in a fixed order and stop at the first failure, which shows a
 * message and, for the date and spinner checks, moves focus to the offending field. Results come
 * back through OfflineReportResultCallback.
 */
package com.gallelin;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.asynctask.OfflineTransactionReportTask;

class OServiceReportClickListener implements View.OnClickListener {
    final OSerRptInput reportInput;

    OServiceReportClickListener(OSerRptInput input) {
        this.reportInput = input;
    }

    @Override
    public void onClick(View v) {
        if (OSerRptInput.fromDateText.getText().toString().length() == 0) {
            BasePage.showMessage(this.reportInput, reportInput.getResources().getString(R.string.selectdate), R.drawable.error);
            OSerRptInput.fromDateText.requestFocus();
        } else if (OSerRptInput.toDateText.getText().toString().length() == 0) {
            BasePage.showMessage(this.reportInput, reportInput.getResources().getString(R.string.selectdate), R.drawable.error);
            OSerRptInput.toDateText.requestFocus();
        }
        else {
            // A position below zero means the spinner has no selection, since AdapterView reports
            // -1 in that case.
            if (reportInput.statusSpinner.getSelectedItemPosition() < 0) {
                BasePage.showMessage(this.reportInput, reportInput.getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
                reportInput.statusSpinner.requestFocus();
            } else if (reportInput.operatorSpinner.getSelectedItemPosition() < 0) {
                BasePage.showMessage(this.reportInput, reportInput.getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
                reportInput.operatorSpinner.requestFocus();
            } else {
                // The status label becomes a code through statusMap, while the operator code is
                // taken from operatorList at the spinner's position. That list must therefore line
                // up item for item with the spinner's entries.
                reportInput.statusCode = reportInput.statusMap.get(reportInput.statusSpinner.getSelectedItem().toString());
                reportInput.operatorCode = reportInput.operatorList.get(reportInput.operatorSpinner.getSelectedItemPosition()).getServiceCode();

                reportInput.fromDate = OSerRptInput.fromDateText.getText().toString();
                reportInput.toDate = OSerRptInput.toDateText.getText().toString();
                // The date strings come from the visible fields, but validateDates checks the
                // stored day, month and year fields. If validation fails, no request is sent.
                if (reportInput.validateDates(reportInput, reportInput.fromMonth, reportInput.fromYear, reportInput.fromDay, reportInput.toMonth, reportInput.toYear, reportInput.toDay, "validatebothFromToDate")) {
                    try {
                        if (BasePage.isInternetConnected(this.reportInput)) {
                            OfflineTransactionReportTask offlineTransReportAsyncTask = new OfflineTransactionReportTask(reportInput, new OfflineReportResultCallback(this), reportInput.fromDate, reportInput.toDate,
                                    reportInput.operatorCode, reportInput.statusCode);
                            offlineTransReportAsyncTask.callService("GetOfflineTransactionReport");

                        } else {
                            BasePage.showMessage(reportInput, reportInput.getResources().getString(R.string.checkinternet), R.drawable.error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.logException(e);
                    }
                }
            }
        }
    }
}
