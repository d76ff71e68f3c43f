package com.norvalia.webservice;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.request.SoapTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shared part of the drawer's sync lists: reads each STMSG item's id and name into rows and calls
 * back with STCODE.
 */
abstract class NameListTask extends SoapTask {
    final ResultCallback callback;
    final String idKey, nameKey;
    final ArrayList<String[]> rows = new ArrayList<>();

    NameListTask(Context context, ResultCallback callback, String idKey, String nameKey) {
        super(context);
        this.callback = callback;
        this.idKey = idKey;
        this.nameKey = nameKey;
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        JSONArray list = items(mrresp);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            rows.add(new String[]{item.getString(idKey), item.getString(nameKey)});
        }
        keep(rows);
        callback.onResult(mrresp.getString("STCODE"));
    }

    /** Keeps the rows where the app reads them. */
    abstract void keep(ArrayList<String[]> rows);
}
