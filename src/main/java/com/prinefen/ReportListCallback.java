/*
 * Fills the report screen's card pager from a loaded transaction list. On code "0" it stores the
 * records in TransactionRecord, adds one TransactionItem per record to a new
 * ReportCardPagerAdapter, then attaches the adapter with a CardPagerListener as page transformer
 * and closes the progress dialog; other codes show the response message as an error.
 */
package com.prinefen;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.prinefen.reportmodel.CardPagerListener;
import com.prinefen.reportmodel.TransactionItem;
import com.prinefen.callback.TransactionRecordCallback;
import com.prinefen.model.TransactionRecord;
import com.prinefen.recipient.ReportCardPagerAdapter;

import java.util.ArrayList;

class ReportListCallback implements TransactionRecordCallback {
    final MoneyTransferReport report;

    ReportListCallback(MoneyTransferReport r) {
        report = r;
    }

    @Override
    public void onListLoaded(ArrayList<TransactionRecord> records) {
        if (AppPrefs.getResponseCode().equals("0")) {
            TransactionRecord.setRecords(records);


            report.pager.setVisibility(View.VISIBLE);

            // A fresh adapter per load means cards from an earlier load are dropped.
            report.statusAdapter = new ReportCardPagerAdapter(report);
            for (int i = 0; i < records.size(); i++) {
                // Unlike RefundListCallback, which passes each record's getDateResId, the last
                // argument here is always 0.
                TransactionItem tiItem = new TransactionItem(records.get(i).getRefId(),
                        records.get(i).getFee(),
                        records.get(i).getReceiptNote(),
                        records.get(i).getRecName(),
                        records.get(i).getBankName(),
                        records.get(i).getPaymentMode(),
                        records.get(i).getTrnId(),
                        records.get(i).getAccountNo(),
                        records.get(i).getStatus(),
                        records.get(i).getRemark(),
                        records.get(i).getAmount(),
                        0);
                report.statusAdapter.addCard(tiItem);
            }
            report.dateRangeFilter = new CardPagerListener(report.pager, report.statusAdapter);
            report.pager.setAdapter(report.statusAdapter);
            report.pager.setPageTransformer(false, report.dateRangeFilter);
            // Three pages on each side of the current card stay alive while swiping.
            report.pager.setOffscreenPageLimit(3);
            BasePage.closeProgressDialog();
        } else {
            BasePage.showMessage(report, AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
