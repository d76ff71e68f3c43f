/*
 * Binds ledger rows, reusing recycled views, and writes each entry's date, particulars, credit,
 * debit and balance into the row's five text views.
 */
package com.gallelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallelin.R;
import com.norvalia.model.LedgerData;

import java.util.List;

/** Ledger rows: date, particulars, credit, debit and balance. */
public class LedgerRowAdapter extends ArrayAdapter<LedgerData> {
    /**
     * The layout passed in must contain all five ledger ids, or the lookups in getView return
     * null.
     */
    final int layout;

    public LedgerRowAdapter(Context context, int layout, List<LedgerData> rows) {
        super(context, layout, rows);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a new row only when the list offers no recycled view.
        if (view == null) view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // Every field is set on every bind, so a recycled row never keeps text from its previous
        // entry.
        LedgerData row = getItem(position);
        ((TextView) view.findViewById(R.id.ledger_date)).setText(row.date);
        ((TextView) view.findViewById(R.id.ledger_particulars)).setText(row.particulars);
        ((TextView) view.findViewById(R.id.ledger_cr)).setText(row.credit);
        ((TextView) view.findViewById(R.id.ledger_dr)).setText(row.debit);
        ((TextView) view.findViewById(R.id.ledger_balance)).setText(row.balance);
        return view;
    }
}
