package com.prinefen.api;

import com.norvalia.BasePage;
import com.prinefen.AlertType;

class ReportErrorListener implements b.a.a.s.a_2 {
    final ReportRequester report;

    ReportErrorListener(ReportRequester report) {
        this.report = report;
    }

    @Override
    public void a(b.a.a.x e) {
        b.a.a.y.a("411", "Error: " + e.getMessage());
        b.d.a.a_2.a(e);
        BasePage.closeProgressDialog();
        // This depends on report.basePage, which startReport sets before queueing. 411 identifies
        // this call in the message.
        BasePage.showMessage(report.context, report.basePage.getErrorMessage(report.context, "411", e), AlertType.error);
    }
}
