package com.gallelin.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Complaint types of the SMS complaint screen, one text per row. */
public class TypeListAdapter extends ArrayAdapter<String> {
    public TypeListAdapter(Context context, int layout, int textViewId, List<String> types) {
        super(context, layout, textViewId, types);
    }
}
