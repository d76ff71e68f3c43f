/*
 * Signals, without any data, that a status answer has arrived.
 */
package com.norvalia.callbacks;

public interface StatusListener {
    void onStatusReceived();
}
