package com.gallelin;

import com.android.volley.Response;
import com.norvalia.SoapPostRequest;

/** The GetMemberLedger post of MyLedger (POST): the SOAP text as body, sent as application/soap+xml. */
class MyLedgerRequest extends SoapPostRequest {

    MyLedgerRequest(MyLedger ledger, int method, String url, Response.Listener<String> listener,
                    Response.ErrorListener errorListener, String body) {
        super(url, listener, errorListener, body);
    }
}
