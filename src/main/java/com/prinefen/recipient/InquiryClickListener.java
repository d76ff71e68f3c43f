/*
 * Starts a transaction inquiry when a report card's inquiry button is tapped. The button enters
 * its loading state first. When online, the transaction id is sent as EKO_TransactionInquiry with
 * an empty last argument, and TransferInquiryCallback later ends the loading animation; offline,
 * an alert is shown and loading is cancelled at once.
 */
package com.prinefen.recipient;

import android.view.View;


import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.prinefen.R;
import com.prinefen.StringResIds;
import com.prinefen.api.TransactionRequester;
import com.prinefen.reportmodel.TransactionItem;

class InquiryClickListener implements View.OnClickListener {
    final TransactionItem item;
    final LoadingButton button;
    final ReportCardPagerAdapter adapter;

    InquiryClickListener(ReportCardPagerAdapter adapter, LoadingButton loadingButton, TransactionItem transactionItem) {
        this.adapter = adapter;
        button = loadingButton;
        item = transactionItem;
    }

    @Override
    public void onClick(View arg0) {
        try {

            // Loading starts before the network check, so each branch ends it: cancelLoading when
            // offline, the callback when online.
            button.startLoading();
            if (BasePage.isInternetAvailable(adapter.context)) {
                TransactionRequester transactionRequester = new TransactionRequester(
                        adapter.context, new TransferInquiryCallback(this), item.getTransactionId(), "");
                transactionRequester.start("EKO_TransactionInquiry");
            } else {
                BasePage.showAlert(adapter.context, adapter.context.getString(StringResIds.checkinternet), R.drawable.error);
                button.cancelLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }
}
