package com.gallelin;

import android.content.DialogInterface;

class ResetFormClickListener implements  DialogInterface.OnClickListener {
    final SMSDTHSubmitListener holder;

    ResetFormClickListener(SMSDTHSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Re-setting the same adapter puts the spinner back on its first operator. Nothing is sent
        // on this path.
        holder.activity.operatorSpinner.setAdapter(holder.activity.operatorAdapter);
        holder.activity.firstRadio.setChecked(true);
        holder.activity.mobileField.setText("");
        holder.activity.amountField.setText("");
        holder.activity.pinField.setText("");
        holder.activity.mobileField.requestFocus();
        dialog.dismiss();
    }
}
