/*
 * Posts the member-list method through SoapPostRequest.postList and handles the reply itself
 * rather than through SoapTask. Each item becomes a row of the local member table and also a
 * MemberInfo, and the finished list goes to the callback. The eight keys passed in name the item
 * fields, so the same code reads replies whose field names differ.
 */
package com.norvalia.tasks;

import android.content.ContentValues;
import android.content.Context;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.R;
import com.norvalia.SoapPostRequest;
import com.norvalia.callbacks.MemberListCallback;
import com.norvalia.model.MemberInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the member's downline, keeps it in the local member table and hands it to the callback.
 * The keys name the fields of each item.
 */
public class MemberListTask implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    final Context context;
    final MemberListCallback callback;
    final String firmKey, nameKey, mobileKey, commissionKey, balanceKey, idKey, codeKey, dmrBalanceKey;

    public MemberListTask(Context context, MemberListCallback callback, String firmKey, String nameKey, String mobileKey,
                          String commissionKey, String balanceKey, String idKey, String codeKey, String dmrBalanceKey) {
        this.context = context;
        this.callback = callback;
        this.firmKey = firmKey;
        this.nameKey = nameKey;
        this.mobileKey = mobileKey;
        this.commissionKey = commissionKey;
        this.balanceKey = balanceKey;
        this.idKey = idKey;
        this.codeKey = codeKey;
        this.dmrBalanceKey = dmrBalanceKey;
    }

    /**
     * This object is both the success and the error listener of the posted request.
     */
    public void fetchList(String method) {
        SoapPostRequest.postList(method, "GML", this, this);
    }

    @Override
    public void onResponse(String response) {
        try {
            // Can be null; the loop condition treats that the same as an empty list.
            JSONArray items = SoapPostRequest.items(response);
            DatabaseHelper helper = new DatabaseHelper(context);
            // The table is emptied before parsing, so if an item lacks a key, the table holds only
            // the items before it, the callback is skipped, and the error message is shown.
            helper.clearTable(DatabaseHelper.MEMBER_TABLE);
            ArrayList<MemberInfo> members = new ArrayList<MemberInfo>();
            // A refusal (no members) leaves the table empty and hands on an empty list.
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("FIRMNAME", item.getString(firmKey));
                values.put("MEMBERNAME", item.getString(nameKey));
                values.put("MOBILENO", item.getString(mobileKey));
                // Commission and DMR balance go only into the table; the MemberInfo objects built
                // below don't carry them.
                values.put("COMMISSION", item.getString(commissionKey));
                values.put("BALANCE", item.getString(balanceKey));
                values.put("MEMBERID", item.getString(idKey));
                values.put("MEMBERCODE", item.getString(codeKey));
                values.put("DMRBAL", item.getString(dmrBalanceKey));
                helper.insertData(DatabaseHelper.MEMBER_TABLE, values);
                MemberInfo member = new MemberInfo();
                member.setFirmName(item.getString(firmKey));
                member.setMemberName(item.getString(nameKey));
                member.setMobileNo(item.getString(mobileKey));
                member.setBalance(item.getString(balanceKey));
                member.setMemberId(item.getString(idKey));
                member.setMemberCode(item.getString(codeKey));
                members.add(member);
            }
            // Reached only after every item has been inserted, so the callback's list matches the
            // table.
            callback.onMemberListLoaded(members);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
            BasePage.closeProgressDialog();
            BasePage.showMessage(context, context.getResources().getString(R.string.error_occured), R.drawable.error);
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A failed request closes the progress dialog and shows the same generic error message as
        // a parse failure.
        BasePage.closeProgressDialog();
        BasePage.showMessage(context, context.getResources().getString(R.string.error_occured), R.drawable.error);
    }
}
