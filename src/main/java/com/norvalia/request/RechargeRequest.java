package com.norvalia.request;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

import org.json.JSONObject;

/**
 * An online recharge or bill payment (Recharge, BillPayment, DthRecharge): operator, customer
 * number, amount, PIN and recharge type. The server answers the transaction number and the new
 * balance, which is kept in AppPrefs.
 */
public class RechargeRequest extends SoapTask {
    final ResultCallback callback;
    final String serviceId, customerNo, amount, pin, rechargeType;

    public RechargeRequest(Context context, ResultCallback callback, String serviceId, String customerNo, String amount,
                           String pin, String rechargeType) {
        super(context);
        this.callback = callback;
        this.serviceId = serviceId;
        this.customerNo = customerNo;
        this.amount = amount;
        this.pin = pin;
        this.rechargeType = rechargeType;
    }

    public void execute(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        return tag("SERVICEID", serviceId) + tag("CUSTNO", customerNo) + tag("AMOUNT", amount)
                + tag("PIN", pin) + tag("RTYPE", rechargeType);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        if (mrresp.has("BAL")) AppPrefs.setBalance(mrresp.getString("BAL"));
        callback.onResult(mrresp.getString("STCODE"));
    }
}
