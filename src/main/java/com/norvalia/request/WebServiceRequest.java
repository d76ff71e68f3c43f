package com.norvalia.request;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

import org.json.JSONObject;

/**
 * A request of eight values whose tags the web method decides: OfflineBillPay (service, customer
 * no, bill no, ref no, mobile, email, amount) and MemberVoucherEntry (member, ref no, amount, date,
 * remarks, wallet); the last values are unused. The answer is STCODE and STMSG; a new balance, when sent, is kept.
 */
public class WebServiceRequest extends SoapTask {
    static final String[] BILL_TAGS = {"SERVICEID", "CUSTNO", "BILLNO", "REFNO", "CUSTMOBILE", "EMAIL", "AMOUNT"};
    static final String[] VOUCHER_TAGS = {"MEMBERID", "REFNO", "AMOUNT", "VDATE", "REMARKS", "WT"};

    final ResultCallback callback;
    final String[] values;
    String method;

    public WebServiceRequest(Context context, ResultCallback callback, String... values) {
        super(context);
        this.callback = callback;
        this.values = values;
    }

    public void execute(String method) {
        this.method = method;
        send(method);
    }

    @Override
    protected String fields() {
        String[] tags = method.equals("MemberVoucherEntry") ? VOUCHER_TAGS : BILL_TAGS;
        StringBuilder xml = new StringBuilder();
        for (int i = 0; i < values.length && i < tags.length; i++) xml.append(tag(tags[i], values[i]));
        return xml.toString();
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        if (mrresp.has("BAL")) AppPrefs.setBalance(mrresp.getString("BAL"));
        callback.onResult(mrresp.getString("STCODE"));
    }
}
