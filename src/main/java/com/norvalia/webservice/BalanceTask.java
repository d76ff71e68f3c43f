/*
 * Sends member, amount, type, remarks and PIN. On a reply it copies the first item's balance and
 * discount into AppPrefs, but only when STCODE is "0" and at least one item came back. The
 * callback then gets STCODE whether AppPrefs changed or not. RedeemDiscountTask reuses this class
 * as it is, with another method name.
 */
package com.norvalia.webservice;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;
import com.norvalia.request.SoapTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks for the member's balance (GetBalance) and keeps the item's balance and discount in
 * AppPrefs before calling back with STCODE.
 */
public class BalanceTask extends SoapTask {
    final ResultCallback callback;
    final String memberId, remarks, pin, balanceKey, discountKey;
    final double amount;
    final int type;

    public BalanceTask(Context context, ResultCallback callback, String memberId, double amount, int type, String remarks,
                       String pin, String balanceKey, String discountKey, boolean showProgress) {
        super(context);
        this.callback = callback;
        this.memberId = memberId;
        this.amount = amount;
        this.type = type;
        this.remarks = remarks;
        this.pin = pin;
        this.balanceKey = balanceKey;
        this.discountKey = discountKey;
        // showProgress is inherited; it is set after super(context), so it replaces any value the
        // base constructor gave it.
        this.showProgress = showProgress;
    }

    public void callWebService(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        return tag("MEMBERID", memberId) + tag("AMT", amount) + tag("TYPE", type) + tag("REMARKS", remarks) + tag("PIN", pin);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        JSONArray list = items(mrresp);
        // Only item 0 is read; any further items are ignored.
        if (mrresp.getString("STCODE").equals("0") && list.length() > 0) {
            AppPrefs.setBalance(list.getJSONObject(0).getString(balanceKey));
            AppPrefs.setDiscount(list.getJSONObject(0).getString(discountKey));
        }
        callback.onResult(mrresp.getString("STCODE"));
    }
}
