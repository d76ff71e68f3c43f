package com.gallelin;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** The GetMemberLedger post of MyLedger: the SOAP text as body, sent as application/soap+xml. */
class MyLedgerRequest extends StringRequest {
    final MyLedger ledger;
    final String body;

    MyLedgerRequest(MyLedger ledger, int method, String url, Response.Listener<String> listener,
                    Response.ErrorListener errorListener, String body) {
        super(method, url, listener, errorListener);
        this.ledger = ledger;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
