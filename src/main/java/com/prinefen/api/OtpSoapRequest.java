package com.prinefen.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Custom SOAP request for OTP operations.
 */
class OtpSoapRequest extends StringRequest {

    final OtpSender sender;

    OtpSoapRequest(OtpSender otpSender, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        sender = otpSender;
    }

    /**
     * The body is requestBody, the SOAP envelope that buildRequest stores before the request is
     * queued.
     */
    @Override
    public byte[] getBody() {
        return sender.requestBody.getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/soap+xml";
    }
}
