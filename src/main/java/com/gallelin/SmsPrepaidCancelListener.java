package com.gallelin;

import android.content.DialogInterface;

/** CANCEL of the SMS prepaid dialog: the form is cleared and nothing is sent. */
class SmsPrepaidCancelListener implements DialogInterface.OnClickListener {
    final SmsPrepaidClickListener click;

    SmsPrepaidCancelListener(SmsPrepaidClickListener click) {
        this.click = click;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        click.smsPrepaid.resetForm();
        dialog.dismiss();
    }
}
