package com.prinefen.api;

/**
 * POST request that sends the KYC envelope built by {@link KycRequester} as a raw
 * {@code application/soap+xml} body.
 */
class KycSoapRequest extends b.a.a.a.m {
    final KycRequester owner;

    KycSoapRequest(KycRequester owner, int method, String url, b.a.a.s.b_2 listener, b.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // request body
    @Override
    public byte[] c() {
        // The body is read from the static kycEncrypted, not from owner. The most recently
        // prepared KYC envelope from any KycRequester is what gets sent.
        return KycRequester.kycEncrypted.getBytes();
    }

    // request body content type
    @Override
    public String d() {
        return "application/soap+xml";
    }
}
