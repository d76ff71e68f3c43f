package com.gallelin;

/**
 * String request whose body is the given SOAP XML, sent as application/soap+xml.
 */
class TopupSoapRequest extends b.a.a.a.m {

    final TopupRequest request;

    final String body;

    TopupSoapRequest(TopupRequest request, int type, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener, String body) {
        super(type, url, listener, errorListener);
        this.request = request;
        this.body = body;
    }

    @Override
    public byte[] c() {
        // getBytes() encodes the body with the platform default charset.
        return body.getBytes();
    }

    @Override
    public String d() {
        return "application/soap+xml";
    }
}
