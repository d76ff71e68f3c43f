/*
 * When run, resets the inquiry's loading button; TransferInquiryCallback posts it three seconds
 * after a successful inquiry.
 */
package com.prinefen.recipient;

class DelayedRefreshTask implements Runnable{
    final TransferInquiryCallback owner;

    DelayedRefreshTask(TransferInquiryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.button.reset();
    }
};
