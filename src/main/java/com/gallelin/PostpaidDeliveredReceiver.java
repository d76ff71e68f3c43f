package com.gallelin;

/** Toasts the delivery report of the SMS sent by SMSPostpaid. */
class PostpaidDeliveredReceiver extends SmsDeliveredToastReceiver {

    PostpaidDeliveredReceiver(SMSPostpaid screen) {
        super(screen);
    }
}
