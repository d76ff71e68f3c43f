package com.gallelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallelin.R;
import com.norvalia.data.ServiceItem;

import java.util.ArrayList;

/**
 * The operators of a recharge form in the spinner's row layout, by name; type says the form
 * ("pr" prepaid, "po" postpaid) and shows the same rows for both.
 */
public class OperatorSpinnerAdapter extends ArrayAdapter<ServiceItem> {
    final int layout;

    public OperatorSpinnerAdapter(Context context, int layout, ArrayList<ServiceItem> operators, String type) {
        super(context, layout, operators);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ((TextView) row.findViewById(R.id.txtTitle)).setText(getItem(position).getServiceName());
        return row;
    }

    @Override
    public View getDropDownView(int position, View row, ViewGroup parent) {
        return getView(position, row, parent);
    }
}
