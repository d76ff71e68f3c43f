/*
 * Acts on a HomePage tile tap. If the tile's target class is a DialogFragment, a new instance is
 * shown under the class's simple name; otherwise the target activity is started with
 * "activity_name" set to "Homepage".
 */
package com.gallelin.adapter;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvalia.HomeMenuItem;

/**
 * Opens the tile's screen ("activity_name" tells it that Back returns to HomePage), or shows the
 * tile's dialog over HomePage.
 */
class HomeGridClickListener implements View.OnClickListener {
    final Context context;
    final HomeMenuItem item;

    HomeGridClickListener(Context context, HomeMenuItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Checks whether the target class is DialogFragment or a subclass of it.
        if (DialogFragment.class.isAssignableFrom(item.target)) {
            // newInstance needs a public no-argument constructor, and the cast needs the context
            // to be an Activity; any failure is only printed and nothing opens.
            try {
                ((DialogFragment) item.target.newInstance()).show(((Activity) context).getFragmentManager(), item.target.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Intent intent = new Intent(context, item.target);
        intent.putExtra("activity_name", "Homepage");
        context.startActivity(intent);
    }
}
