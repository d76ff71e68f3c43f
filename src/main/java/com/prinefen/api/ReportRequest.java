package com.prinefen.api;

/**
 * POST request that sends the report envelope built by {@link ReportRequester} as a raw
 * {@code application/soap+xml} body.
 */
class ReportRequest extends b.a.a.a.m {
    final ReportRequester owner;

    ReportRequest(ReportRequester owner, int method, String url, b.a.a.s.b_2 listener, b.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // request body
    @Override
    public byte[] c() {
        // The body comes from the owner's own field, not from a static. Each ReportRequester sends
        // its own envelope.
        return owner.reportEncrypted.getBytes();
    }

    // request body content type
    @Override
    public String d() {
        return "application/soap+xml";
    }
}
