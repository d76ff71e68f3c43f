package com.prinefen.api;

/**
 * POST request that sends the KYC envelope built by {@link KycRequester} as a raw
 * {@code application/soap+xml} body.
 */
class KycSoapRequest extends com.android.volley.toolbox.StringRequest {
    final KycRequester owner;

    KycSoapRequest(KycRequester owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // request body
    @Override
    public byte[] getBody() {
        // The body is read from the static kycEncrypted, not from owner. The most recently
        // prepared KYC envelope from any KycRequester is what gets sent.
        return KycRequester.kycEncrypted.getBytes();
    }

    // request body content type
    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
