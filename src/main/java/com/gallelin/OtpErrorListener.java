package com.gallelin;

import com.norvalia.AppController;
import com.norvalia.BasePage;

/** ValidateOTP failed to reach the server: the dialog stays open and the error is shown. */
class OtpErrorListener implements com.android.volley.Response.ErrorListener {
    final OtpDialogFragment fragment;

    OtpErrorListener(OtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        AppController.getInstance().getRequestQueue().cancelAll("Send_Login");
        BasePage.closeProgressDialog();
        BasePage.showMessage(fragment.getActivity(), fragment.getResources().getString(R.string.error_occured), R.drawable.error);
    }
}
