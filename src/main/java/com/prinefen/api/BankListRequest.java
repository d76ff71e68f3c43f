package com.prinefen.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class BankListRequest extends StringRequest {

    final BankListManager manager;

    BankListRequest(BankListManager bankListManager, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.manager = bankListManager;
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }

    @Override
    public byte[] getBody() {
        // Read when Volley sends, so execute() must build soapBody before the request is queued.
        return manager.soapBody.getBytes();
    }
}
