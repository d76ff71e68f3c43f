package com.gallelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvalia.HomeMenuItem;

/** Opens the tile's screen; "activity_name" tells it that Back returns to HomePage. */
class HomeGridClickListener implements View.OnClickListener {
    final Context context;
    final HomeMenuItem item;

    HomeGridClickListener(Context context, HomeMenuItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, item.target);
        intent.putExtra("activity_name", "Homepage");
        context.startActivity(intent);
    }
}
