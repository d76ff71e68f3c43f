/*
 * Fills HomePage's grid. Each cell reuses a recycled view when one is given, shows the item's icon
 * and title, and gets a fresh HomeGridClickListener bound to that item.
 */
package com.gallelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallelin.R;
import com.norvalia.HomeMenuItem;

import java.util.ArrayList;

/** HomePage's grid: one icon and title per menu item; a tap opens the item's screen. */
public class HomeGridAdapter extends ArrayAdapter<HomeMenuItem> {
    private final Context context;
    private final int layoutId;

    public HomeGridAdapter(Context context, int layoutId, ArrayList<HomeMenuItem> items, RelativeLayout rootLayout) {
        super(context, layoutId, items);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused and a new one is inflated only when none is offered.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        HomeMenuItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.grid_icon)).setImageResource(item.icon);
        ((TextView) view.findViewById(R.id.grid_title)).setText(item.title);
        // The listener is replaced on every bind, so a recycled cell opens its current item and
        // not the one it showed before.
        view.setOnClickListener(new HomeGridClickListener(context, item));
        return view;
    }
}
