package com.gallelin.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.norvalia.data.BankItem;

import java.util.List;

/** The upline's bank accounts a top-up request can name (the layout's root is the text view). */
public class TopupRequestAdapter extends ArrayAdapter<BankItem> {

    public TopupRequestAdapter(Context context, int layout, List<BankItem> banks) {
        super(context, layout, banks);
    }
}
