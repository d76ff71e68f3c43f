/*
 * Applies the UpdateProfile result to the stored profile. Only on code "0" are the first name,
 * last name, email and city copied from the edit fields into AppPrefs, where MyProfile reads them
 * on resume. Both paths show the server message held in AppPrefs.
 */
package com.gallelin;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;

/** UpdateProfile's answer: on success the edited values replace the stored profile. */
class ProfileSaveResult implements ResultCallback {
    final EditProfile screen;

    ProfileSaveResult(EditProfile screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(String code) {
        if (code.equals("0")) {
            AppPrefs.setFirstName(screen.firstNameInput.getText().toString());
            AppPrefs.setLastName(screen.lastNameInput.getText().toString());
            AppPrefs.setEmail(screen.emailInput.getText().toString());
            AppPrefs.setCity(screen.cityInput.getText().toString());
            BasePage.showMessage(screen, AppPrefs.getStatusMessage(), R.drawable.success);
        } else {
            BasePage.showMessage(screen, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
