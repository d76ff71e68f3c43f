package com.gallelin.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.norvalia.model.SpinnerItem;

import java.util.List;

/** The registration spinners' choices (the layout's root is the text view). */
public class SpinnerItemAdapter extends ArrayAdapter<SpinnerItem> {

    public SpinnerItemAdapter(Context context, int layout, List<SpinnerItem> items) {
        super(context, layout, items);
    }
}
