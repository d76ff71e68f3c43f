package com.norvalia.tasks;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.webservice.BalanceTask;

/**
 * Moves the given amount of the member's discount into the balance (RedeemDiscount); the reply's
 * new balance and discount go to AppPrefs as with GetBalance.
 */
public class RedeemDiscountTask extends BalanceTask {

    public RedeemDiscountTask(Context context, ResultCallback callback, String memberId, double amount, int type,
                              String remarks, String pin, String balanceKey, String discountKey, boolean showProgress) {
        super(context, callback, memberId, amount, type, remarks, pin, balanceKey, discountKey, showProgress);
    }

    public void requestRedeem(String method) {
        send(method);
    }
}
