/*
 * Posts the GSL list request through SoapPostRequest, with this object as both the success and the
 * error listener. A reply rebuilds the local service table from the items and builds a matching
 * ServiceItem list for the callback. Each failure path closes the progress dialog and shows an
 * error, whatever closeProgress says.
 */
package com.norvalia.tasks;

import android.content.ContentValues;
import android.content.Context;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.R;
import com.norvalia.SoapPostRequest;
import com.norvalia.callbacks.ServiceListCallback;
import com.norvalia.data.ServiceItem;
import com.norvalia.model.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the service (operator) list, keeps it in the local service table and hands it to the
 * callback. The keys name the fields of each item; closeProgress closes the progress dialog at the
 * end (false when the caller goes on with more requests).
 */
public class ServiceListTask implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    final Context context;
    final ServiceListCallback callback;
    /**
     * These are the JSON field names read from each item; the table columns they fill are fixed in
     * onResponse.
     */
    final String idKey, nameKey, smsCodeKey, typeKey, modeKey, operatorKey;
    final boolean closeProgress;

    public ServiceListTask(Context context, ServiceListCallback callback, String idKey, String nameKey, String smsCodeKey,
                           String typeKey, String modeKey, String operatorKey, boolean closeProgress) {
        this.context = context;
        this.callback = callback;
        this.idKey = idKey;
        this.nameKey = nameKey;
        this.smsCodeKey = smsCodeKey;
        this.typeKey = typeKey;
        this.modeKey = modeKey;
        this.operatorKey = operatorKey;
        this.closeProgress = closeProgress;
    }

    /**
     * method names the web method, and the fixed "GSL" is passed beside it to postList.
     */
    public void callWebService(String method) {
        SoapPostRequest.postList(method, "GSL", this, this);
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed before parsing, so passing false keeps it open only on success; the
        // failure branches below close it regardless.
        if (closeProgress) BasePage.closeProgressDialog();
        try {
            JSONArray items = SoapPostRequest.items(response);
            // A null item array counts as a failed reply: the status message held in AppPrefs is
            // shown, and the table and callback are untouched.
            if (items == null) {
                BasePage.closeProgressDialog();
                BasePage.showMessage(context, AppPrefs.getStatusMessage(), R.drawable.error);
                return;
            }
            DatabaseHelper helper = new DatabaseHelper(context);
            // The table is cleared first, so after the loop it holds exactly this reply's items. A
            // key missing midway throws and leaves only the rows inserted before it.
            helper.clearTable(DatabaseHelper.SERVICE_TABLE);
            ArrayList<ServiceItem> services = new ArrayList<ServiceItem>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("SERVICEID", item.getString(idKey));
                values.put("SERVICENAME", item.getString(nameKey));
                values.put("SMSCODE", item.getString(smsCodeKey));
                values.put("SERVICETYPE", item.getString(typeKey));
                values.put("SERVICEMODE", item.getString(modeKey));
                values.put("OPERATORID", item.getString(operatorKey));
                helper.insertData(DatabaseHelper.SERVICE_TABLE, values);
                // Built from the same fields as the inserted row, so the callback list has the
                // table's order.
                services.add(new ServiceItem(item.getString(idKey), item.getString(nameKey), item.getString(smsCodeKey),
                        item.getString(typeKey), item.getString(modeKey), item.getString(operatorKey)));
            }
            callback.onServiceListLoaded(services);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
            BasePage.closeProgressDialog();
            BasePage.showMessage(context, context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Network and server errors from Volley end the same way as a parse failure.
        BasePage.closeProgressDialog();
        BasePage.showMessage(context, context.getResources().getString(R.string.error_occured), R.drawable.error);
    }
}
