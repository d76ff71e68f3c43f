/*
 * Volley success listener for the logout request. After a short toast and a debug log of the
 * response it runs the same local cleanup as LogoutErrorListener, so the user ends on
 * LoginEnquiryTab whichever listener fires.
 */
package com.gallelin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.GlobalData;

class LogoutSuccessListener implements com.android.volley.Response.Listener<String> {
    final BaseActivity activity;
    final Context context;

    LogoutSuccessListener(BaseActivity ba, Context c) {
        activity = ba;
        context = c;
    }

    @Override
    public void onResponse(String response) {
        Toast.makeText(context, "Logging Out ... ", Toast.LENGTH_SHORT).show();
        Log.d("PayUMoneySDK Sample", response);
        // Shared session state is cleared and pending "Logout" requests are cancelled before the
        // login screen starts, so it opens without the old session data.
        GlobalData.sessionData = null;
        BaseActivity.clearLoginData(context);
        AppController.getInstance().getRequestQueue().cancelAll("Logout");
        BasePage.resetSession();
        Intent i = new Intent(context, LoginEnquiryTab.class);
        // CLEAR_TOP with NEW_TASK removes the screens above the login screen; the following finish
        // casts context to Activity, so context must be one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        ((Activity) context).finish();
    }
}
