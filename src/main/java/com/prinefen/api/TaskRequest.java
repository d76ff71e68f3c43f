package com.prinefen.api;

/**
 * POST request that sends {@link TransactionRequester#taskEncrypted} as the raw request
 * body with Content-Type "application/soap+xml".
 */
class TaskRequest extends com.android.volley.toolbox.StringRequest {
    final TransactionRequester owner;

    TaskRequest(TransactionRequester owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // request body
    @Override
    public byte[] getBody() {
        // The body is read from the static taskEncrypted, not from owner. A later prepareRequest
        // on any instance replaces what is sent.
        return TransactionRequester.taskEncrypted.getBytes();
    }

    // request body content type
    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
