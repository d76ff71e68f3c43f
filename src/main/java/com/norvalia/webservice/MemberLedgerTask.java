package com.norvalia.webservice;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.LedgerData;
import com.norvalia.request.SoapTask;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks for a member's ledger between two d/M/yyyy dates (GetMemberLedger), keeps the rows in
 * ledgerRows and calls back with STCODE.
 */
public class MemberLedgerTask extends SoapTask {
    public static ArrayList<LedgerData> ledgerRows = new ArrayList<>();

    final String fromDate, toDate, memberId;
    final ResultCallback callback;
    final int pageNo;
    final String[] keys;

    public MemberLedgerTask(Context context, String fromDate, String toDate, ResultCallback callback, String memberId,
                            int pageNo, String... keys) {
        super(context);
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.callback = callback;
        this.memberId = memberId;
        this.pageNo = pageNo;
        this.keys = keys;
    }

    public void callService(String method) {
        send(method);
    }

    @Override
    protected String fields() {
        return tag("FROMDATE", fromDate) + tag("TODATE", toDate) + tag("MEMBERID", memberId) + tag("PAGENO", pageNo);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        ledgerRows = LedgerData.read(items(mrresp), keys);
        callback.onResult(mrresp.getString("STCODE"));
    }
}
