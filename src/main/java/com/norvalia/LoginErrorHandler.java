package com.norvalia;

/** The login did not reach the server: the progress closes and an error is shown. */
class LoginErrorHandler implements com.android.volley.Response.ErrorListener {
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        AppController.getInstance().getRequestQueue().cancelAll("Send_Login");
        BasePage.closeProgressDialog();
        BasePage.showMessage(LoginController.context, LoginController.context.getResources().getString(R.string.error_occured), R.drawable.error);
    }
}
