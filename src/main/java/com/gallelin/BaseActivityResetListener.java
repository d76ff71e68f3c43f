/*
 * Whatever button is pressed, sets the shared BaseActivity.dialogChoice back to 1 and then closes
 * the dialog.
 */
package com.gallelin;

import android.content.DialogInterface;

class BaseActivityResetListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    BaseActivityResetListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        BaseActivity.dialogChoice = 1;
        dialog.dismiss();
    }
}
