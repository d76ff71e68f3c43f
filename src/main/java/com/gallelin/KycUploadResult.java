package com.gallelin;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

/** The server's answer to a KYC upload, as a message. */
class KycUploadResult implements ResultCallback {
    final KYCUpload screen;

    KycUploadResult(KYCUpload screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(String code) {
        BasePage.showMessage(screen, AppPrefs.getStatusMessage(), code.equals("0") ? R.drawable.success : R.drawable.error);
    }
}
