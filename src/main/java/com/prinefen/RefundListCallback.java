/*
 * Fills the refund screen's card pager from a loaded transaction list. On code "0" it stores the
 * records in TransactionRecord, turns each into a TransactionItem added to a new
 * TransferCardAdapter, then attaches the adapter and a CardPagerListener as page transformer;
 * other codes show the response message as an error. The progress dialog is closed in both cases.
 */
package com.prinefen;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.prinefen.reportmodel.CardPagerListener;
import com.prinefen.reportmodel.TransactionItem;
import com.prinefen.reportmodel.TransferCardAdapter;
import com.prinefen.callback.TransactionRecordCallback;
import com.prinefen.model.TransactionRecord;

import java.util.ArrayList;

class RefundListCallback implements TransactionRecordCallback {
    final MoneyTransferRefund refund;

    RefundListCallback(MoneyTransferRefund r) {
        refund = r;
    }

    @Override
    public void onListLoaded(ArrayList<TransactionRecord> records) {
        if (AppPrefs.getResponseCode().equals("0")) {

            refund.pager.setVisibility(View.VISIBLE);
            TransactionRecord.setRecords(records);

            // A new adapter per response replaces the previous one, so cards from an earlier load
            // are not kept; an empty list leaves a visible pager with no cards.
            refund.refundFilter = new TransferCardAdapter(refund);

            for (int i = 0; i < records.size(); i++) {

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
                        records.get(i).getDateResId());
                refund.refundFilter.addItem(tiItem);
            }
            refund.dateRangeFilter = new CardPagerListener(refund.pager, refund.refundFilter);
            refund.pager.setAdapter(refund.refundFilter);
            refund.pager.setPageTransformer(false, refund.dateRangeFilter);
            // Keeps three pages on each side of the current one alive, so neighbouring cards stay
            // laid out while swiping.
            refund.pager.setOffscreenPageLimit(3);
            BasePage.closeProgressDialog();


        } else {
            BasePage.closeProgressDialog();
            BasePage.showMessage(refund, AppPrefs.getResponseMessage(), R.drawable.error);
        }
    }
}
