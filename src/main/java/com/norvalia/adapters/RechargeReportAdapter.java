/*
 * Fills each list row from a RechargeReport. The row view is reused when the list hands one back,
 * otherwise it is inflated from the layout given at construction, and six text views then receive
 * the report's fields.
 */
package com.norvalia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.R;
import com.norvalia.beans.RechargeReport;

import java.util.ArrayList;

/** Rows of recharges (number, date, service, customer, amount, status) in the given row layout. */
public class RechargeReportAdapter extends ArrayAdapter<RechargeReport> {
    final int layout;

    public RechargeReportAdapter(Context context, int layout, ArrayList<RechargeReport> rows) {
        super(context, layout, rows);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row already holds the six text views, so only a null row needs inflating.
        if (row == null) row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // The number gets a "Trn No: " prefix and the amount an "Rs " prefix. The status view
        // joins status and status message with one space, so "1" and "Failed" show as "1 Failed".
        RechargeReport r = getItem(position);
        ((TextView) row.findViewById(R.id.trn_no)).setText("Trn No: " + r.getTrnNo());
        ((TextView) row.findViewById(R.id.trn_date)).setText(r.getTrnDate());
        ((TextView) row.findViewById(R.id.trn_service)).setText(r.getServiceName());
        ((TextView) row.findViewById(R.id.trn_customer)).setText(r.getCustomerNo());
        ((TextView) row.findViewById(R.id.trn_amount)).setText("Rs " + r.getAmount());
        ((TextView) row.findViewById(R.id.trn_status)).setText(r.getStatus() + " " + r.getStatusMessage());
        return row;
    }
}
