package com.gallelin;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * Send button of the SMS complaint: checks the details and the SMS PIN, keeps the complaint text,
 * the chosen type's number and the PIN for the SMS, and asks for SEND_SMS; SMSComplaintRegstr
 * sends from onRequestPermissionsResult.
 */
class ComplaintSendListener implements View.OnClickListener {
    final SMSComplaintRegstr screen;

    ComplaintSendListener(SMSComplaintRegstr screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        String details = screen.detailsField.getText().toString();
        String pin = screen.pinField.getText().toString();
        if (details.length() == 0) {
            SMSComplaintRegstr.showError(screen, screen.getResources().getString(R.string.plsentercompdtls));
            screen.detailsField.requestFocus();
        } else if (pin.length() == 0) {
            SMSComplaintRegstr.showError(screen, screen.getResources().getString(R.string.plsentersmspin));
            screen.pinField.requestFocus();
        } else if (pin.length() != 4) {
            SMSComplaintRegstr.showError(screen, screen.getResources().getString(R.string.plsdigitsmspin));
            screen.pinField.requestFocus();
        } else {
            screen.selectedType = (String) screen.complaintSpinner.getSelectedItem();
            screen.complaintPrefix = screen.typeIndexMap.get(screen.selectedType);
            screen.complaintText = details;
            screen.smsPin = pin;
            ActivityCompat.requestPermissions(screen, new String[]{Manifest.permission.SEND_SMS},
                    screen.PERMISSION_REQUEST);
        }
    }
}
