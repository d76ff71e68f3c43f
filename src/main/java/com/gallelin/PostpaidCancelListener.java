package com.gallelin;

import android.content.DialogInterface;

/** CANCEL of the SMS postpaid dialog: the form is cleared and nothing is sent. */
class PostpaidCancelListener implements DialogInterface.OnClickListener {
    final PostpaidSubmitListener submit;

    PostpaidCancelListener(PostpaidSubmitListener submit) {
        this.submit = submit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SMSPostpaid owner = submit.owner;
        owner.operatorSpinner.setAdapter(owner.operatorAdapter);
        owner.mobileField.setText("");
        owner.amountField.setText("");
        owner.pinField.setText("");
        owner.mobileField.requestFocus();
        dialog.dismiss();
    }
}
