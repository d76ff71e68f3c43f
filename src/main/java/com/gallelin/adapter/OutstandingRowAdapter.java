/*
 * Binds BalanceModel rows into a layout of five text fields: member code, firm name, refill,
 * received and outstanding. Each value is written exactly as the model holds it, with no
 * formatting or totals computed here. Rows are recycled, and every field is overwritten each time,
 * so a row never shows values from an earlier position.
 */
package com.gallelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallelin.R;
import com.norvalia.beans.BalanceModel;

import java.util.List;

/** Member outstanding rows: member code, firm, refill, received and outstanding. */
public class OutstandingRowAdapter extends ArrayAdapter<BalanceModel> {
    final int layout;

    public OutstandingRowAdapter(Context context, int layout, List<BalanceModel> rows) {
        super(context, layout, rows);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle. The layout must contain all
        // five outstanding_* ids, or the cast lookups below fail.
        if (view == null) view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // The item comes from the list given to the constructor, in the same order.
        BalanceModel row = getItem(position);
        ((TextView) view.findViewById(R.id.outstanding_code)).setText(row.memberCode);
        ((TextView) view.findViewById(R.id.outstanding_firm)).setText(row.firmName);
        ((TextView) view.findViewById(R.id.outstanding_refill)).setText(row.refill);
        ((TextView) view.findViewById(R.id.outstanding_received)).setText(row.received);
        ((TextView) view.findViewById(R.id.outstanding_amount)).setText(row.outstanding);
        return view;
    }
}
