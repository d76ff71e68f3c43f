package com.gallelin;

/** Toasts the outcome of sending the SMS of SMSComplaintRegstr. */
class ComplaintSentReceiver extends SmsSentToastReceiver {

    ComplaintSentReceiver(SMSComplaintRegstr screen) {
        super(screen);
    }
}
