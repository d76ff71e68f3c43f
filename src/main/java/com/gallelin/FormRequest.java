package com.gallelin;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.request.SoapTask;

import org.json.JSONObject;

/**
 * A web method call of the profile, KYC and chat screens: the given MRREQ fields are sent, STCODE
 * and STMSG land in AppPrefs, and the callback gets STCODE.
 */
class FormRequest extends SoapTask {
    final String fields;
    final ResultCallback callback;

    FormRequest(Context context, String fields, ResultCallback callback) {
        super(context);
        this.fields = fields;
        this.callback = callback;
    }

    static String field(String name, String value) {
        return tag(name, value == null ? "" : value);
    }

    FormRequest quiet() {
        showProgress = false;
        return this;
    }

    void call(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        return fields;
    }

    @Override
    protected void onReply(JSONObject mrresp) {
        callback.onResult(mrresp.optString("STCODE"));
    }
}
