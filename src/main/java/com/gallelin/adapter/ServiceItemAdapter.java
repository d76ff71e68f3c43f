package com.gallelin.adapter;

import android.content.Context;

import com.gallelin.model.OperatorItem;

/** Icon-and-title rows of the offline services list (listview_item_row: imgIcon, txtTitle). */
public class ServiceItemAdapter extends OperatorAdapter {

    public ServiceItemAdapter(Context context, int layout, OperatorItem[] items) {
        super(context, layout, items);
    }
}
