/*
 * Handles the reply to the bank-list request for the add-recipient screen. It judges success only
 * by the status code kept in AppPrefs and never reads the response text.
 */
package com.prinefen;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;
import com.prinefen.recipient.SearchableCardAdapter;

class BankListResponseListener implements ResultCallback {
    final MoneyTransferAddRecepient activity;

    BankListResponseListener(MoneyTransferAddRecepient activity) { this.activity = activity; }

    @Override public void onResult(String response) {
        if (AppPrefs.getStatusCode().equals("0")) {
            if (activity.bankList.size() > 0) activity.bankList.clear();
            if (activity.bankAdapter != null) activity.bankAdapter.clear();
            // The old list and adapter are emptied first. getBankList then supplies the new list,
            // and a new adapter replaces the old one on the bank field.
            activity.bankList = activity.getBankList(activity);
            activity.bankAdapter = new SearchableCardAdapter(activity, R.layout.listview_raw, activity.bankList);
            activity.autoCompleteTextView_bank.setAdapter(activity.bankAdapter);
        } else {
            BasePage.showMessage(activity, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
