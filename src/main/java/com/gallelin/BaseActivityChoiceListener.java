/*
 * Stores the tapped item of a list dialog in the shared BaseActivity.dialogChoice as a one-based
 * number, so item 0 becomes 1 and item 2 becomes 3.
 */
package com.gallelin;

import android.content.DialogInterface;

class BaseActivityChoiceListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    BaseActivityChoiceListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseActivity.dialogChoice = which + 1;
    }
}
