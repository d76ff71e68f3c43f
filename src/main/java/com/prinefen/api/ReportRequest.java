package com.prinefen.api;

/**
 * POST request that sends the report envelope built by {@link ReportRequester} as a raw
 * {@code application/soap+xml} body.
 */
class ReportRequest extends com.android.volley.toolbox.StringRequest {
    final ReportRequester owner;

    ReportRequest(ReportRequester owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // request body
    @Override
    public byte[] getBody() {
        // The body comes from the owner's own field, not from a static. Each ReportRequester sends
        // its own envelope.
        return owner.reportEncrypted.getBytes();
    }

    // request body content type
    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
