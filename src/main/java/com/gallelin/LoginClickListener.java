/*
 * Validates the login form and starts the login. The user id is trimmed, the password is taken as
 * typed, and either one being empty shows its message and stops. A progress dialog shows while
 * loginController works, and LoginResultCallback closes it and handles the status.
 */
package com.gallelin;

import android.view.View;

import com.norvalia.BasePage;

/**
 * Login button: checks that both fields are filled and sends the login; LoginResultCallback takes
 * the answer.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginEnquiryTab screen;

    LoginClickListener(LoginEnquiryTab screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        String userId = screen.userIdField.getText().toString().trim();
        String password = screen.passwordField.getText().toString();
        // The user id is checked before the password, so only the first missing field is reported.
        if (userId.isEmpty()) {
            BasePage.showMessage(screen, screen.getResources().getString(R.string.plsenteruserid), R.drawable.error);
            return;
        }
        if (password.isEmpty()) {
            BasePage.showMessage(screen, screen.getResources().getString(R.string.plsenterpassword), R.drawable.error);
            return;
        }
        BasePage.showProgressDialog(screen);
        screen.loginController.login(userId, password, new LoginResultCallback(screen));
    }
}
