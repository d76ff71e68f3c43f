package com.prinefen.api;

/**
 * POST request that sends {@link TransactionRequester#taskEncrypted} as the raw request
 * body with Content-Type "application/soap+xml".
 */
class TaskRequest extends b.a.a.a.m {
    final TransactionRequester owner;

    TaskRequest(TransactionRequester owner, int method, String url, b.a.a.s.b_2 listener, b.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    // request body
    @Override
    public byte[] c() {
        // The body is read from the static taskEncrypted, not from owner. A later prepareRequest
        // on any instance replaces what is sent.
        return TransactionRequester.taskEncrypted.getBytes();
    }

    // request body content type
    @Override
    public String d() {
        return "application/soap+xml";
    }
}
