/*
 * Sends the web method through SoapTask and builds a SpinnerItem from each STMSG item's idKey and
 * nameKey values. The list goes to the callback; a text STMSG gives an empty list.
 */
package com.norvalia.tasks;

import android.content.Context;

import com.norvalia.callbacks.ItemListCallback;
import com.norvalia.model.SpinnerItem;
import com.norvalia.request.SoapTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches an id/name list for the registration spinners (patterns, groups, schemes, states) and
 * calls back with the items; STCODE is in AppPrefs.
 */
public class ItemListTask extends SoapTask {
    final ItemListCallback callback;
    final String idKey, nameKey;

    public ItemListTask(Context context, ItemListCallback callback, String idKey, String nameKey) {
        super(context);
        this.callback = callback;
        this.idKey = idKey;
        this.nameKey = nameKey;
    }

    public void fetch(String method) {
        send(method);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        JSONArray items = items(mrresp);
        ArrayList<SpinnerItem> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // getString throws on a missing key, so one bad item drops the whole list: SoapTask
            // shows its error and the callback is not called.
            list.add(new SpinnerItem(item.getString(idKey), item.getString(nameKey)));
        }
        callback.onMemberListReceived(list);
    }
}
