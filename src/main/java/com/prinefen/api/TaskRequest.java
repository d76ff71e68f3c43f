package com.prinefen.api;

/**
 * POST request that sends {@link TransactionRequester#taskEncrypted}, as it was when the request
 * was made, as the raw request body with Content-Type "application/soap+xml".
 */
class TaskRequest extends com.android.volley.toolbox.StringRequest {
    final TransactionRequester owner;
    final String body = TransactionRequester.taskEncrypted;

    TaskRequest(TransactionRequester owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // request body
    @Override
    public byte[] getBody() {
        // Volley calls this later, on its own thread, so the envelope is the one taken at
        // construction; a later prepareRequest on any instance does not change what is sent.
        return body.getBytes();
    }

    // request body content type
    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
