package com.gallelin;

import android.view.View;

/** Search: the shown dates become the report's range and the report is requested. */
class ReportSearchListener implements View.OnClickListener {
    final VoucherReportsInput input;

    ReportSearchListener(VoucherReportsInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.fromDate = VoucherReportsInput.fromDateView.getText().toString();
        input.toDate = VoucherReportsInput.toDateView.getText().toString();
        input.loadVoucherReport(input, input.currentPage);
    }
}
