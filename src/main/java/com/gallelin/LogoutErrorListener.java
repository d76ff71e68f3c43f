/*
 * Volley error listener for the logout request that still logs the user out locally. It clears the
 * session and stored login data, cancels pending "Logout" requests, resets the BasePage session
 * and opens LoginEnquiryTab.
 */
package com.gallelin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.GlobalData;

class LogoutErrorListener implements com.android.volley.Response.ErrorListener {
    final BaseActivity activity;
    final Context context;

    LogoutErrorListener(BaseActivity ba, Context c) {
        activity = ba;
        context = c;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d("PayUMoneySDK Sample", "Error: " + error.getMessage());
        GlobalData.sessionData = null;
        BaseActivity.clearLoginData(context);
        AppController.getInstance().getRequestQueue().cancelAll("Logout");
        BasePage.resetSession();
        Intent i = new Intent(context, LoginEnquiryTab.class);
        // CLEAR_TOP with NEW_TASK drops the screens above the login screen; the finish that
        // follows needs context to be an Activity, or the cast throws.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        ((Activity) context).finish();
    }
}
