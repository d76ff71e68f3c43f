/*
 * Adapts a list of StateItem to a spinner. The closed view and each drop-down row are inflated
 * from the same layout and show the state's name in the view with id desc.
 */
package com.norvalia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.model.StateItem;
import com.prinefen.R;

import java.util.ArrayList;

/**
 * Rows of the state spinner: the state's name in the row layout's "desc" text.
 */
public class StateListAdapter extends ArrayAdapter<StateItem> {
    private final Activity activity;
    private final int layoutResId;

    public StateListAdapter(Activity activity, int layoutResId, ArrayList<StateItem> states) {
        super(activity, layoutResId, states);
        this.activity = activity;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, parent);
    }

    /**
     * Each call inflates a new row from layoutResId. Passing parent with attachToRoot false gives
     * the row the parent's layout parameters without adding the row to the parent.
     */
    private View row(int position, ViewGroup parent) {
        View row = LayoutInflater.from(activity).inflate(layoutResId, parent, false);
        ((TextView) row.findViewById(R.id.desc)).setText(getItem(position).getStateName());
        return row;
    }
}
