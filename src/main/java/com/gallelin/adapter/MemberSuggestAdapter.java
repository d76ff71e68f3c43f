package com.gallelin.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.norvalia.beans.MemberModel;

import java.util.List;

/** Suggests members by firm name in the member pickers (the layout's root is the text view). */
public class MemberSuggestAdapter<T extends MemberModel> extends ArrayAdapter<T> {

    public MemberSuggestAdapter(Context context, int layout, List<T> members) {
        super(context, layout, members);
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }
}
