package com.prinefen.callback;

import com.prinefen.model.TransactionRecord;

import java.util.ArrayList;

/**
 * Receives the transfer records of a report request.
 */
public interface ReportCallback {
    void onReportLoaded(ArrayList<TransactionRecord> records);
}
