package com.norvalia.CustomSpinners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A spinner that shows a placeholder first; its listener hears a real choice by its position
 * (getItemAtPosition gives the item) and the placeholder as nothing selected.
 */
public class CustomSpinner extends Spinner {
    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, long id);

        void onNothingSelected(View view);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The items, after the placeholder shown first. */
    public void setItems(String[] items, String placeholder) {
        ArrayList<String> rows = new ArrayList<>();
        rows.add(placeholder);
        rows.addAll(Arrays.asList(items));
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, rows));
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) listener.onItemSelected(view, position, id);
                else listener.onNothingSelected(view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }
}
