/*
 * Shows OperatorItem entries as rows with an icon and a name. The same row layout serves the
 * closed spinner and its drop-down list. The layout passed in must contain views with ids imgIcon
 * and txtTitle, which getView looks up on every call.
 */
package com.gallelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelin.R;
import com.gallelin.model.OperatorItem;

/** Icon-and-name rows (imgIcon, txtTitle): the SMS screens' operator spinner (spinner_item_row). */
public class OperatorAdapter extends ArrayAdapter<OperatorItem> {
    final int layout;

    public OperatorAdapter(Context context, int layout, OperatorItem[] items) {
        super(context, layout, items);
        // Kept so that getView can inflate this same layout for new rows.
        this.layout = layout;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // A recycled row gets both its icon and its name rewritten, so nothing from an earlier
        // item is left behind.
        OperatorItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.txtTitle)).setText(item.name);
        return row;
    }

    @Override
    public View getDropDownView(int position, View row, ViewGroup parent) {
        // The drop-down reuses getView, so the open list shows the same icon rows as the closed
        // spinner instead of ArrayAdapter's own rendering of the item.
        return getView(position, row, parent);
    }
}
