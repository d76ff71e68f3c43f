/*
 * Fills a grid with menu cells from two parallel arrays, where titles[i] and icons[i] together
 * describe cell i. The count and the items come from titles alone. The icons array must therefore
 * be at least as long as titles, or getView throws ArrayIndexOutOfBoundsException at the first
 * missing index.
 */
package com.gallelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelin.R;

/**
 * The money-transfer home grid: one icon and title per menu entry.
 */
public class MoneyTransferGridAdapter extends BaseAdapter {
    private final Context context;
    private final String[] titles;
    private final int[] icons;

    public MoneyTransferGridAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names the same cell only while the arrays stay
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is. Both the icon and the title are set again on every
        // call, so nothing from another position stays visible.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mt_grid_row, parent, false);
        ((ImageView) view.findViewById(R.id.mt_grid_icon)).setImageResource(icons[position]);
        ((TextView) view.findViewById(R.id.mt_grid_title)).setText(titles[position]);
        return view;
    }
}
