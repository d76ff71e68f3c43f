package com.gallelin;

/** Toasts the outcome of sending the SMS of SMSPostpaid. */
class PostpaidSentReceiver extends SmsSentToastReceiver {

    PostpaidSentReceiver(SMSPostpaid screen) {
        super(screen);
    }
}
