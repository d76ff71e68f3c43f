package com.gallelin;

/** Toasts the delivery report of the SMS sent by SMSDTH. */
class DthDeliveredReceiver extends SmsDeliveredToastReceiver {

    DthDeliveredReceiver(SMSDTH screen) {
        super(screen);
    }
}
