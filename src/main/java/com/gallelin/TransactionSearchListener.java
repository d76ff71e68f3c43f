/*
 * Validates the transaction-report search form and, when it passes, starts a report request for
 * the chosen date range, service and status. Empty dates or an unselected spinner stop with a
 * message and focus; then the owner's fields are filled and the date range is checked before
 * anything is sent.
 */
package com.gallelin;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.tasks.TransactionReportTask;

class TransactionSearchListener implements View.OnClickListener {
    final TransactionReportInput owner;

    TransactionSearchListener(TransactionReportInput input) {
        this.owner = input;
    }

    public void onClick(View v) {
        if (owner.fromDateView.getText().toString().length() == 0) {
            BasePage.showMessage(owner, owner.getResources().getString(R.string.selectdate), R.drawable.error);
            owner.fromDateView.requestFocus();
            return;
        } else if (owner.toDateView.getText().toString().length() == 0) {
            BasePage.showMessage(owner, owner.getResources().getString(R.string.selectdate), R.drawable.error);
            owner.toDateView.requestFocus();
            return;
        } else if (owner.statusSpinner.getSelectedItemPosition() < 0) {
            BasePage.showMessage(owner, owner.getResources().getString(R.string.plsselectstatusoption), R.drawable.error);
            owner.statusSpinner.requestFocus();
            return;
        } else if (owner.operatorSpinner.getSelectedItemPosition() < 0) {
            BasePage.showMessage(owner, owner.getResources().getString(R.string.plsselectoperatoroption), R.drawable.error);
            owner.operatorSpinner.requestFocus();
            return;
        }
        // The status id is looked up by the spinner's display text, while the service id is taken
        // from serviceList at the operator spinner's position, so the spinner order must match
        // serviceList.
        owner.statusId = owner.statusMap.get(owner.statusSpinner.getSelectedItem().toString());
        owner.selectedServiceId = owner.serviceList.get(owner.operatorSpinner.getSelectedItemPosition()).getServiceId();
        owner.fromDate = owner.fromDateView.getText().toString();
        owner.toDate = owner.toDateView.getText().toString();

        // A false result from validateDateRange ends the click without a request.
        if (!owner.validateDateRange(owner, this.owner.fromMonth, this.owner.fromYear, this.owner.fromDay, this.owner.toMonth, this.owner.toYear, this.owner.toDay, "validatebothFromToDate")) {
            return;
        }
        try {
            if (BasePage.isInternetAvailable(owner)) {
                new TransactionReportTask(owner,new TransactionReportCallback(this), this.owner.fromDate, this.owner.toDate, this.owner.selectedServiceId, this.owner.statusId, "TRNNO", "TRNDATE", "CUSTOMERMOBILE", "AMOUNT", "STATUSTEXT", "SERVICENAME", "SERVICEID", "SERVICETYPE", "OPRID", "STATUSMSG").requestTransactions("GetTransactionReport");
                return;
            }
            // Reached only when no connection is available, since the request path returns first.
            BasePage.showMessage(this.owner, this.owner.getResources().getString(R.string.checkinternet), R.drawable.error);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }
}
