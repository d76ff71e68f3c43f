/*
 * Validates the registration form when submit is pressed, then sends a member registration
 * request. The button is disabled first and re-enabled on each early exit, so repeated taps are
 * ignored until a check fails. Checks run in a fixed order and stop at the first failure with a
 * toast. The values are copied into Registration's fields, and MemberRegistrationTask is built
 * from them; the reply goes to RegistrationSuccessListener.
 */
package com.gallelin;

import android.util.Log;
import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.model.SpinnerItem;
import com.norvalia.tasks.MemberListTask;
import com.norvalia.tasks.MemberRegistrationTask;

class RegistrationSubmitListener implements View.OnClickListener {
    final Registration registration;

    RegistrationSubmitListener(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onClick(View view) {
        this.registration.submitButton.setEnabled(false);
        if (this.registration.firmNameInput.getText().toString().length() == 0) {
            this.registration.submitButton.setEnabled(true);
            // Each check re-enables the button, shows a string resource as an error toast and
            // focuses the field at fault.
            BasePage.showToast(this.registration, this.registration.getResources().getString(R.string.plsenterfirm), R.drawable.error);
            this.registration.firmNameInput.requestFocus();
            return;
        }
        if (this.registration.firstNameInput.getText().toString().length() == 0) {
            this.registration.submitButton.setEnabled(true);
            BasePage.showToast(this.registration, this.registration.getResources().getString(R.string.plsenterfname), R.drawable.error);
            this.registration.firstNameInput.requestFocus();
            return;
        }
        if (this.registration.lastNameInput.getText().toString().length() == 0) {
            this.registration.submitButton.setEnabled(true);
            BasePage.showToast(this.registration, this.registration.getResources().getString(R.string.plsenterlname), R.drawable.error);
            this.registration.lastNameInput.requestFocus();
            return;
        }
        if (this.registration.mobileInput.getText().toString().length() == 0) {
            this.registration.submitButton.setEnabled(true);
            BasePage.showToast(this.registration, this.registration.getResources().getString(R.string.plsentermobileno), R.drawable.error);
            this.registration.mobileInput.requestFocus();
            return;
        }
        // Length must be exactly 10; this check shows its toast but leaves focus where it is.
        if (this.registration.mobileInput.getText().toString().length() != 10) {
            this.registration.submitButton.setEnabled(true);
            BasePage.showToast(this.registration, this.registration.getResources().getString(R.string.mobilelength), R.drawable.error);
            return;
        }
        // A position below 0 means the spinner has nothing selected, for instance when its adapter
        // is empty.
        if (Registration.discountSpinner.getSelectedItemPosition() < 0) {
            this.registration.submitButton.setEnabled(true);
            BasePage.showToast(this.registration, this.registration.getResources().getString(R.string.plsenterdiscount), R.drawable.error);
            Registration.discountSpinner.requestFocus();
            return;
        }
        if (Registration.groupSpinner.getSelectedItemPosition() < 0) {
            this.registration.submitButton.setEnabled(true);
            BasePage.showToast(this.registration, this.registration.getResources().getString(R.string.plsentergroup), R.drawable.error);
            Registration.groupSpinner.requestFocus();
            return;
        }
        // schemeEnabled is set by SchemeListCallback when a scheme list loaded. In that case a
        // scheme is required and the state is not checked; otherwise a state is required.
        if (this.registration.schemeEnabled) {
            if (Registration.schemeSpinner.getSelectedItemPosition() < 0) {
                this.registration.submitButton.setEnabled(true);
                BasePage.showToast(this.registration, "Please Select Scheme", R.drawable.error);
                Registration.schemeSpinner.requestFocus();
                return;
            }
        } else if (Registration.stateSpinner.getSelectedItemPosition() < 0) {
            Registration.stateSpinner.requestFocus();
            BasePage.showToast(this.registration, "Please Select State", R.drawable.error);
            this.registration.submitButton.setEnabled(true);
            return;
        }
        this.registration.email = this.registration.emailInput.getText().toString();
        // Email is optional: it is checked only when something was typed.
        if (this.registration.email.length() > 0) {
            Boolean validEmail = BasePage.isValidEmail(this.registration.email);
            Log.d("reesult", validEmail.toString());
            if (!validEmail.booleanValue()) {
                this.registration.submitButton.setEnabled(true);
                BasePage.showToast(this.registration, this.registration.getResources().getString(R.string.plsenteremailformat), R.drawable.error);
                this.registration.emailInput.requestFocus();
                return;
            }
        }
        this.registration.firstName = this.registration.firstNameInput.getText().toString();
        this.registration.lastName = this.registration.lastNameInput.getText().toString();
        this.registration.firmName = this.registration.firmNameInput.getText().toString();
        this.registration.mobileNo = this.registration.mobileInput.getText().toString();
        // The positions were checked above to be 0 or more, so each get reads the item shown in
        // the spinner.
        SpinnerItem discountItem = this.registration.discountList.get(Registration.discountSpinner.getSelectedItemPosition());
        this.registration.discountCode = discountItem.getCode();
        SpinnerItem groupItem = this.registration.groupList.get(Registration.groupSpinner.getSelectedItemPosition());
        this.registration.groupId = groupItem.getId();
        // With the scheme shown the state is optional; none chosen goes as state 0.
        int stateId = Registration.stateSpinner.getSelectedItemPosition() < 0 ? 0 : this.registration.stateList.get(Registration.stateSpinner.getSelectedItemPosition()).getId();
        // Without a scheme list, schemeId and selectedScheme keep whatever they held before.
        if (this.registration.schemeEnabled) {
            this.registration.selectedScheme = this.registration.schemeList.get(Registration.schemeSpinner.getSelectedItemPosition());
            this.registration.schemeId = this.registration.selectedScheme.getSchemeId();
        }
        try {
            // Both ways of not sending, no connection or an exception, fall through to the status
            // check below.
            if (BasePage.isInternetConnected(this.registration)) {
                // Address, city and pincode come straight from the inputs without checks. The two
                // empty strings are sent as given, and the state id goes as text, e.g. 0 becomes
                // "0".
                new MemberRegistrationTask(this.registration, new RegistrationSuccessListener(this), this.registration.firstName, this.registration.firmName, this.registration.lastName, this.registration.mobileNo, this.registration.email, this.registration.groupId, this.registration.discountCode, this.registration.schemeId, this.registration.addressInput.getText().toString(), this.registration.cityInput.getText().toString(), "", "" + stateId, this.registration.pincodeInput.getText().toString(), "").sendRequest("MemberRegistration");
                // The answer comes later, to RegistrationSuccessListener, which also reloads the
                // member list; the status stored now is still an earlier request's.
                return;
            } else {
                BasePage.showToast(this.registration, this.registration.getResources().getString(R.string.checkinternet), R.drawable.error);
                this.registration.submitButton.setEnabled(true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            CrashReporter.logException(exception);
        }
        // Reached only when the registration was not sent. Status "0" in AppPrefs, left by an
        // earlier request, loads the member list through MemberListTask with these names.
        if (AppPrefs.getStatusCode().equals("0")) {
            try {
                if (BasePage.isInternetConnected(this.registration)) {
                    // MemberListListener receives the list; without a connection a toast is shown
                    // and nothing is fetched.
                    new MemberListTask(this.registration, new MemberListListener(this), "FIRMNAME", "MEMBERNAME", "MOBILENO", "COMMISSION", "BALANCE", "MEMBERID", "MEMBERCODE", "DMRBAL").fetchList("GetMemberList");
                    return;
                }
                BasePage.showToast(this.registration, this.registration.getResources().getString(R.string.checkinternet), R.drawable.error);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                CrashReporter.logException(exception);
                return;
            }
        }
        // Any status other than "0" ends with the stored status message as an error toast.
        BasePage.showToast(this.registration, AppPrefs.getStatusMessage(), R.drawable.error);
    }
}
