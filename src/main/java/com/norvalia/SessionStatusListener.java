package com.norvalia;

import android.content.Context;

import com.norvalia.HelperLib.SessionManage;
import com.norvalia.model.AppPrefs;
import com.norvalia.callbacks.ResultCallback;

class SessionStatusListener implements ResultCallback {
    final BasePage page;
    final SessionManage session;
    final boolean flag;
    final Context context;
    SessionStatusListener(BasePage context, SessionManage sessionManage, boolean b, Context acontext) {
        super();
        this.page = context;
        this.session = sessionManage;
        this.flag = b;
        this.context = acontext;
    }
    @Override
    public void onResult(String str) {
        // Only status code "0", compared ignoring case, marks the session logged in. Any other
        // code logs it out.
        if (AppPrefs.getStatusCode().equalsIgnoreCase("0")) {
            session.setLoggedIn(true);
        }
        else {
            session.setLoggedIn(false);
        }

        // handleSessionResult runs only when flag was set, and always after the login state has
        // been stored.
        if (flag){
            page.handleSessionResult(context);
        }
    }
}
