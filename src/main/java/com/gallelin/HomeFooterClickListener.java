package com.gallelin;

import android.support.v7.app.AlertDialog;
import android.view.View;

/** The footer scrolls its text on one line; a tap shows the whole text in a dialog. */
class HomeFooterClickListener implements View.OnClickListener {
    final HomePage homePage;

    HomeFooterClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(homePage)
                .setTitle(R.string.app_name)
                .setMessage(HomePage.footerView.getText())
                .setPositiveButton("OK", null)
                .show();
    }
}
