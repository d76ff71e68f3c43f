package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

/** A row of the SMS menu opens its screen. */
class SmsMenuClickListener implements AdapterView.OnItemClickListener {
    final SMSActivityList menu;

    SmsMenuClickListener(SMSActivityList menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menu.startActivity(menu.screenIntent(position));
    }
}
