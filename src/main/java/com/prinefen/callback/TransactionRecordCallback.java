package com.prinefen.callback;

import com.prinefen.model.TransactionRecord;

import java.util.ArrayList;

/**
 * A report callback whose screens take the loaded records through onListLoaded.
 */
public interface TransactionRecordCallback extends ReportCallback {
    void onListLoaded(ArrayList<TransactionRecord> records);

    @Override
    default void onReportLoaded(ArrayList<TransactionRecord> records) {
        onListLoaded(records);
    }
}
