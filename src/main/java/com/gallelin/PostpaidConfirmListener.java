package com.gallelin;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * CONFIRM of the SMS postpaid dialog: asks for SEND_SMS; SMSPostpaid sends the SMS from
 * onRequestPermissionsResult once it is granted.
 */
class PostpaidConfirmListener implements DialogInterface.OnClickListener {
    final PostpaidSubmitListener submit;

    PostpaidConfirmListener(PostpaidSubmitListener submit) {
        this.submit = submit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(submit.owner, new String[]{Manifest.permission.SEND_SMS},
                submit.owner.PERMISSION_REQUEST);
        dialog.dismiss();
    }
}
