package com.gallelin.callback;

/**
 * What the end of a request asks of the screen that sent it: close what it showed (onDismiss) and
 * load the given page again or make the form usable again (loadPage).
 */
public interface RechargeCallback {
    void onDismiss();

    void loadPage(int page);
}
