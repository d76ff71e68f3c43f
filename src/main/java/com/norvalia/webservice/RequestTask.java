package com.norvalia.webservice;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.request.SoapTask;

import org.json.JSONObject;

/**
 * A request of one id and one text (click-to-call counter, complaint register, transaction status);
 * the answer is STCODE and STMSG, kept in AppPrefs.
 */
public class RequestTask extends SoapTask {
    final ResultCallback callback;
    final String id, remark;

    public RequestTask(Context context, ResultCallback callback, String id, String remark) {
        super(context);
        this.callback = callback;
        this.id = id;
        this.remark = remark;
    }

    public void callWebService(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        return tag("ID", id) + tag("REMARK", remark);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        callback.onResult(mrresp.getString("STCODE"));
    }
}
