/*
 * Binds voucher report rows into a six-field row layout. Each row is a String array of seven
 * values whose meaning is fixed by index: 0 number, 1 member code, 2 firm, 3 date, 4 reference, 5
 * amount, 6 remarks. An array shorter than seven entries throws ArrayIndexOutOfBoundsException
 * when its row is drawn.
 */
package com.gallelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallelin.R;

import java.util.List;

/**
 * Voucher report rows, each the values of VOUCHERNO, MEMBERCODE, FIRMNAME, VOUCHERDATE, REFNO,
 * AMOUNT, REMARKS in that order.
 */
public class VoucherRowAdapter extends ArrayAdapter<String[]> {
    final int layout;

    public VoucherRowAdapter(Context context, int layout, List<String[]> rows) {
        super(context, layout, rows);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle. Every field below is
        // rewritten, so recycled rows show only their new values.
        if (view == null) view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // Firm and member code share one field, shown as the firm followed by the code in
        // brackets. For example, index 1 "M01" and index 2 "Star Traders" show "Star Traders
        // (M01)".
        String[] row = getItem(position);
        ((TextView) view.findViewById(R.id.voucher_no)).setText(row[0]);
        ((TextView) view.findViewById(R.id.voucher_firm)).setText(row[2] + " (" + row[1] + ")");
        ((TextView) view.findViewById(R.id.voucher_date)).setText(row[3]);
        ((TextView) view.findViewById(R.id.voucher_refno)).setText(row[4]);
        ((TextView) view.findViewById(R.id.voucher_amt)).setText(row[5]);
        ((TextView) view.findViewById(R.id.voucher_remarks)).setText(row[6]);
        return view;
    }
}
