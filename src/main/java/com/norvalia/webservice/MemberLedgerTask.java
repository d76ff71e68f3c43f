package com.norvalia.webservice;

import android.content.Context;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.LedgerData;
import com.norvalia.request.MemberPeriodTask;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks for a member's ledger between two d/M/yyyy dates (GetMemberLedger), keeps the rows in
 * ledgerRows and calls back with STCODE.
 */
public class MemberLedgerTask extends MemberPeriodTask {
    public static ArrayList<LedgerData> ledgerRows = new ArrayList<>();

    public MemberLedgerTask(Context context, String fromDate, String toDate, ResultCallback callback, String memberId,
                            int pageNo, String... keys) {
        super(context, fromDate, toDate, callback, memberId, pageNo, keys);
    }

    public void callService(String method) {
        send(method);
    }

    @Override
    protected void onReply(JSONObject mrresp) throws Exception {
        ledgerRows = LedgerData.read(items(mrresp), keys);
        callback.onResult(mrresp.getString("STCODE"));
    }
}
