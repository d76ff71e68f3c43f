/*
 * Binds member list rows, reusing recycled views, and writes each member's firm, name, mobile,
 * member code and balance into the row's five text views.
 */
package com.gallelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallelin.R;
import com.norvalia.model.MemberInfo;

import java.util.List;

/** Member list rows: firm, name, mobile, member code and balance. */
public class MemberRowAdapter extends ArrayAdapter<MemberInfo> {
    /**
     * The layout passed in must contain all five member ids, or the lookups in getView return
     * null.
     */
    final int layout;

    public MemberRowAdapter(Context context, int layout, List<MemberInfo> members) {
        super(context, layout, members);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a new row only when the list offers no recycled view.
        if (view == null) view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // All five fields are written on every bind, so a recycled row shows only the current
        // member's values.
        MemberInfo member = getItem(position);
        ((TextView) view.findViewById(R.id.member_firm)).setText(member.getFirmName());
        ((TextView) view.findViewById(R.id.member_name)).setText(member.getMemberName());
        ((TextView) view.findViewById(R.id.member_mobile)).setText(member.getMobileNo());
        ((TextView) view.findViewById(R.id.member_code)).setText(member.getMemberCode());
        ((TextView) view.findViewById(R.id.member_balance)).setText(member.getBalance());
        return view;
    }
}
