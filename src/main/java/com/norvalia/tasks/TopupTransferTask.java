/*
 * Sends six string fields and turns each reply item into a TransactionDetail that holds only
 * MEMBERNAME and BALANCE. The list goes straight to the callback, and nothing is kept in static
 * fields.
 */
package com.norvalia.tasks;

import android.content.Context;

import com.norvalia.beans.TransactionDetail;
import com.norvalia.interfaces.TransactionDetailCallback;
import com.norvalia.request.SoapTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Transfers balance to a downline member (TopupTransfer) and calls back with the member's name and
 * new balance (MEMBERNAME, BALANCE).
 */
public class TopupTransferTask extends SoapTask {
    final TransactionDetailCallback callback;
    /**
     * All six values are sent exactly as given; amount stays a string and is not parsed or checked
     * here.
     */
    final String memberId, amount, pin, remarks, creditFlag, walletType;

    public TopupTransferTask(Context context, TransactionDetailCallback callback, String memberId, String amount,
                             String pin, String remarks, String creditFlag, String walletType) {
        super(context);
        this.callback = callback;
        this.memberId = memberId;
        this.amount = amount;
        this.pin = pin;
        this.remarks = remarks;
        this.creditFlag = creditFlag;
        this.walletType = walletType;
    }

    public void transfer(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        return tag("MEMBERID", memberId) + tag("AMT", amount) + tag("PIN", pin) + tag("REMARKS", remarks)
                + tag("CREDIT", creditFlag) + tag("WT", walletType);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        JSONArray items = items(mrresp);
        ArrayList<TransactionDetail> details = new ArrayList<>();
        // An empty item array still reaches the callback, as an empty list. An item missing either
        // key throws before the callback runs.
        for (int i = 0; i < items.length(); i++) {
            TransactionDetail detail = new TransactionDetail();
            detail.setMemberName(items.getJSONObject(i).getString("MEMBERNAME"));
            detail.setBalance(items.getJSONObject(i).getString("BALANCE"));
            details.add(detail);
        }
        callback.onResult(details);
    }
}
