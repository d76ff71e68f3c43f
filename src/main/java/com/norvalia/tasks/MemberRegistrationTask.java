package com.norvalia.tasks;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.request.SoapTask;

import org.json.JSONObject;

/** Registers a new downline member (MemberRegistration) and calls back with STCODE. */
public class MemberRegistrationTask extends SoapTask {
    final ResultCallback callback;
    final Object[] values;

    /** Values in the order firstName, firmName, lastName, mobile, email, groupId, discountCode, schemeId, address, city, area, stateId, pincode, extra. */
    public MemberRegistrationTask(Context context, ResultCallback callback, Object... values) {
        super(context);
        this.callback = callback;
        this.values = values;
    }

    public void sendRequest(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        String[] tags = {"FNAME", "FIRM", "LNAME", "MOBNO", "EMAIL", "GROUPID", "PATTERNID", "SCHEMEID", "ADD", "CITY",
                "AREA", "STATEID", "PC", "EXTRA"};
        StringBuilder xml = new StringBuilder();
        for (int i = 0; i < tags.length; i++) xml.append(tag(tags[i], values[i]));
        return xml.toString();
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        callback.onResult(mrresp.getString("STCODE"));
    }
}
