package com.prinefen;

/**
 * Posts a fixed text body to the endpoint.
 */
class SoapRequest extends b.a.a.a.m {
    final SendMoneyClickListener sender;
    final String body;

    SoapRequest(SendMoneyClickListener sender, int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener, String body) {
        super(method, url, listener, errorListener);
        this.sender = sender;
        this.body = body;
    }

    @Override
    public byte[] c() {
        // Sends the envelope built by getSoapEnvelope, in the platform default charset.
        return this.body.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
