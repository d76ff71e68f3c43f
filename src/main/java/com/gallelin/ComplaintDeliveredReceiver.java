package com.gallelin;

/** Toasts the delivery report of the SMS sent by SMSComplaintRegstr. */
class ComplaintDeliveredReceiver extends SmsDeliveredToastReceiver {

    ComplaintDeliveredReceiver(SMSComplaintRegstr screen) {
        super(screen);
    }
}
