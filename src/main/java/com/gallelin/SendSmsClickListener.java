/*
 * Checks the SMS PIN when SMSCommonActivity's Send is pressed. If the PIN passes, it calls
 * sendRequestSms and clears the field.
 */
package com.gallelin;

import android.view.View;
import android.widget.Toast;

/** Send button of SMSCommonActivity: a 4-digit SMS PIN, then the request SMS. */
class SendSmsClickListener implements View.OnClickListener {
    final SMSCommonActivity screen;

    SendSmsClickListener(SMSCommonActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        String pin = screen.pinField.getText().toString();
        // An empty PIN and a PIN of the wrong length get different messages, and both put focus
        // back on the field. Only the length is tested here.
        if (pin.length() == 0) {
            SMSCommonActivity.showError(screen, screen.getResources().getString(R.string.plsentersmspin));
            screen.pinField.requestFocus();
        } else if (pin.length() != 4) {
            SMSCommonActivity.showError(screen, screen.getResources().getString(R.string.plsdigitsmspin));
            screen.pinField.requestFocus();
        } else {
            // An exception from the send is caught and shown as a retry toast. Because setText
            // comes after the send, the PIN stays in the field for the retry.
            try {
                screen.sendRequestSms(pin);
                screen.pinField.setText("");
                Toast.makeText(screen.getBaseContext(), "SMS Sent", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(screen.getBaseContext(), "Exceptions : \n Pls Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
