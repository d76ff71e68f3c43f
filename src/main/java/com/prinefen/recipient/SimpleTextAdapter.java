/*
 * Shows KYC proof types by name in both the closed spinner and its drop-down list. getView and
 * getDropDownView both delegate to buildView. buildView inflates a new row on every call and does
 * not reuse convertView, then fills the row's desc text view from the item at that position.
 */
package com.prinefen.recipient;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.beans.KycProofType;
import com.prinefen.R;

import java.util.ArrayList;

/**
 * Simple text adapter for drop downs.
 */
public class SimpleTextAdapter extends ArrayAdapter<KycProofType> {

    private Activity activity;
    ArrayList<KycProofType> items;
    int layoutResId;

    public SimpleTextAdapter(Activity act, int resId, ArrayList<KycProofType> arrayList) {
        super(act, resId, arrayList);
        activity = act;
        items = arrayList;
        layoutResId = resId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    public View buildView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();

        SimpleTextViewHolder holder = null;
        // Because a new row is inflated each time, the holder is only local and is never stored in
        // a tag.
        View row = inflater.inflate(layoutResId, parent, false);
        holder = new SimpleTextViewHolder();
        holder.text = (TextView) row.findViewById(R.id.desc);


        // Reads from the same list passed to the superclass, so positions match the spinner's.
        KycProofType item = items.get(position);
        holder.text.setText(item.getName());
        return row;
    }

    static class SimpleTextViewHolder {
        TextView text;
    }
}
