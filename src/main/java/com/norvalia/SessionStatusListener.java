/*
 * Records a login outcome in the given SessionManage: status code "0" marks the session logged in,
 * and any other code marks it logged out. When built with successDialog true, it then passes the
 * stored context to the page's handleSessionResult.
 */
package com.norvalia;

import android.content.Context;

import com.norvalia.HelperLib.SessionManage;
import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

class SessionStatusListener implements ResultCallback {
    final BasePage page;
    final SessionManage session;
    final boolean successDialog;
    final Context context;
    SessionStatusListener(BasePage page, SessionManage session, boolean successDialog, Context context) {
        super();
        this.page = page;
        this.session = session;
        this.successDialog = successDialog;
        this.context = context;
    }
    @Override
    public void onResult(String status) {
        // Reads the code from AppPrefs rather than the status argument, so the code must already
        // be stored there when this runs.
        if (AppPrefs.getStatusCode().equalsIgnoreCase("0")) {
            session.setLoggedIn(true);
        }
        else {
            session.setLoggedIn(false);
        }

        // handleSessionResult runs only when successDialog was set, and always after the login state has
        // been stored.
        if (successDialog){
            page.handleSessionResult(context);
        }
    }
}
