/*
 * Clears the DTH SMS form when its dialog button is clicked. It re-sets the spinner adapter,
 * rechecks the first radio, empties the mobile, amount and PIN fields, returns focus to the mobile
 * field and dismisses the dialog.
 */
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
        holder.screen.operatorSpinner.setAdapter(holder.screen.operatorAdapter);
        holder.screen.firstRadio.setChecked(true);
        holder.screen.mobileField.setText("");
        holder.screen.amountField.setText("");
        holder.screen.pinField.setText("");
        holder.screen.mobileField.requestFocus();
        dialog.dismiss();
    }
}
