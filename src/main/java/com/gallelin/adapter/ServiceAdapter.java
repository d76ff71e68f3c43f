/*
 * Lists ServiceItem entries by service name, in a row layout whose root view is itself the
 * TextView. The same row layout is used for both the closed spinner and its drop-down list.
 */
package com.gallelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.data.ServiceItem;

import java.util.ArrayList;

/** The services of one offline kind, by name, in a one-TextView row layout. */
public class ServiceAdapter extends ArrayAdapter<ServiceItem> {
    final int layout;

    public ServiceAdapter(Context context, int layout, ArrayList<ServiceItem> services) {
        super(context, layout, services);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // The root of the inflated layout is cast straight to TextView on the next line, so a
        // layout with any other root fails with ClassCastException.
        if (row == null) row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ((TextView) row).setText(getItem(position).getServiceName());
        return row;
    }

    @Override
    public View getDropDownView(int position, View row, ViewGroup parent) {
        // Drop-down rows use the same one-TextView layout as the closed view.
        return getView(position, row, parent);
    }
}
