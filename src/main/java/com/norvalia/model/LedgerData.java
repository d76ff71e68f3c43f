package com.norvalia.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One ledger row (date, particulars, credit, debit, balance); also keeps the rows of my last ledger. */
public class LedgerData {
    static ArrayList<LedgerData> ledgerRows = new ArrayList<>();

    public String date, particulars, credit, debit, balance;

    public static ArrayList<LedgerData> getLedgerRows() { return ledgerRows; }
    public static void setLedgerRows(ArrayList<LedgerData> rows) { ledgerRows = rows; }

    /** The rows of STMSG items, read with the five keys in the order date, particulars, credit, debit, balance. */
    public static ArrayList<LedgerData> read(JSONArray items, String... keys) throws org.json.JSONException {
        ArrayList<LedgerData> rows = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            LedgerData row = new LedgerData();
            row.date = item.getString(keys[0]);
            row.particulars = item.getString(keys[1]);
            row.credit = item.getString(keys[2]);
            row.debit = item.getString(keys[3]);
            row.balance = item.getString(keys[4]);
            rows.add(row);
        }
        return rows;
    }
}
