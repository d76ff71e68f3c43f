package com.gallelin;

import java.util.HashMap;
import java.util.Map;

/** Posts the OTP request as the form field "sRequest" to service.asmx/ValidateOTP. */
class ValidateOtpRequest extends com.android.volley.toolbox.StringRequest {
    final OtpDialogFragment fragment;
    final String requestData;

    ValidateOtpRequest(OtpDialogFragment fragment, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String requestData) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.requestData = requestData;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sRequest", requestData);
        return params;
    }
}
