/*
 * Posts the given web method through SoapTask and turns each STMSG item's ID and NAME into a
 * DthItem. The built list replaces the static resultList and is then handed to the callback. A
 * text STMSG yields an empty list.
 */
package com.norvalia.request;

import android.content.Context;

import com.norvalia.beans.DthItem;
import com.norvalia.callback.DthResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A DTH activation list (GetDthOperatorList): items ID and NAME, kept in resultList for the
 * callback.
 */
public class DthListRequest extends SoapTask {
    public static ArrayList<DthItem> resultList = new ArrayList<>();
    final DthResponseCallback callback;

    public DthListRequest(Context context, DthResponseCallback callback) {
        super(context);
        this.callback = callback;
    }

    public void execute(String method) {
        send(method);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        ArrayList<DthItem> list = new ArrayList<>();
        JSONArray items = items(mrresp);
        for (int i = 0; i < items.length(); i++) {
            DthItem item = new DthItem();
            item.setId(items.getJSONObject(i).getString("ID"));
            item.setName(items.getJSONObject(i).getString("NAME"));
            list.add(item);
        }
        // Assigned only after every item has been read; if one lacks ID or NAME, getString throws,
        // SoapTask shows its error, and resultList keeps the previous list.
        resultList = list;
        callback.onResult(list);
    }
}
