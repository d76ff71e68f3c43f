package com.norvalia;

import android.content.Context;

import com.norvalia.HelperLib.SessionManage;
import com.norvalia.callbacks.ResultCallback;

/**
 * Sends the login (web method Login, queue tag "Send_Login"); LoginResponseHandler stores the
 * profile and hands the status code on. The session update sends the same login with the saved
 * push token.
 */
public class LoginController {
    public static Context context;
    public SessionManage sessionManage;

    public LoginController(Context ctx) {
        context = ctx;
    }

    public void login(String userName, String password, ResultCallback callback) {
        String request = "<MRREQ><REQTYPE>LOGIN</REQTYPE><USERNAME>" + userName + "</USERNAME><PASSWORD>" + password
                + "</PASSWORD><TOKEN>" + new SessionManage(context).getToken() + "</TOKEN></MRREQ>";
        String envelope = new BasePage().buildSoapEnvelope(request, "Login");
        SoapPostRequest loginRequest = new SoapPostRequest(AppConfig.getBaseUrl() + "service.asmx",
                new LoginResponseHandler(this, userName, password, callback), new LoginErrorHandler(), envelope);
        AppController.getInstance().addToRequestQueue(loginRequest, "Send_Login");
    }
}
