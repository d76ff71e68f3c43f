package com.gallelin;

import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

/**
 * Login answer: status "0" opens HomePage, or the login OTP dialog first when the server asked for
 * one; any other status shows the server's message and stays on the login screen.
 */
class LoginResultCallback implements ResultCallback {
    final LoginEnquiryTab screen;

    LoginResultCallback(LoginEnquiryTab screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(String status) {
        BasePage.closeProgressDialog();
        if (!"0".equals(status)) {
            BasePage.showMessage(screen, AppPrefs.getStatusMessage(), R.drawable.error);
            return;
        }
        // The menu is built for the level of the member who logs in.
        AppData.menuItems = null;
        if (AppPrefs.getOtp() == 1) {
            OtpDialogFragment otpDialog = new OtpDialogFragment();
            otpDialog.setCancelable(false);
            otpDialog.show(screen.getFragmentManager(), "login_otp");
        } else {
            LoginEnquiryTab.openHome(screen);
        }
    }
}
