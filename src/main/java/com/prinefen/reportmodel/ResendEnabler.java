/*
 * Delayed task that resets the refund button, reached through the RefundCallback's owning
 * listener.
 */
package com.prinefen.reportmodel;

class ResendEnabler implements Runnable {

    final RefundCallback owner;

    ResendEnabler(RefundCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.button.reset();
    }
}
