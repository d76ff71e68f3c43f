package com.norvalia.callbacks;

/**
 * Told when a web request has finished; the argument is the status code (or the reply text) the
 * request handed back, its details are in AppPrefs.
 */
public interface ResultCallback {
    void onResult(String result);
}
