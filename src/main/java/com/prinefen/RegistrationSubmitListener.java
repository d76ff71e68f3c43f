/*
 * Click handler for the sender registration form. It copies the seven text fields onto
 * MoneyTransferRegistration, checks them in a fixed order and stops at the first empty one with a
 * message and focus on that field. With all filled, it takes the state id for the spinner's
 * selection, records the name and mobile in ServiceConfig and, when online, starts the customer
 * enrol request through EnrollSender, whose reply goes to EnrollResponseHandler.
 */
package com.prinefen;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.model.ServiceConfig;
import com.prinefen.api.EnrollSender;


class RegistrationSubmitListener implements View.OnClickListener {
    final MoneyTransferRegistration registration;

    RegistrationSubmitListener(MoneyTransferRegistration r) {
        registration = r;
    }

    @Override
    public void onClick(View view) {

        // The name, mobile, address, pincode, city, district and area are read from the form,
        // and EnrollSender receives the address fields in that order.
        registration.nameText = registration.customerName.getText().toString();
        registration.mobileText = registration.customerMobile.getText().toString();
        registration.addressText = registration.senderAddress.getText().toString();
        registration.pincodeText = registration.senderPincode.getText().toString();
        registration.cityText = registration.senderCity.getText().toString();
        registration.districtText = registration.senderDistrict.getText().toString();
        registration.areaText = registration.senderArea.getText().toString();

        String stateId;

        // Mobile is checked before name although name is read first; with both mobile and area
        // empty, only the mobile message appears. isEmpty lets a field holding only spaces pass.
        if (registration.mobileText.isEmpty()) {
            BasePage.showMessage(registration, registration.getResources().getString(StringResIds.plsentermobno), R.drawable.error);
            registration.customerMobile.requestFocus();
        } else if (registration.nameText.isEmpty()) {
            BasePage.showMessage(registration, registration.getResources().getString(StringResIds.plsentername), R.drawable.error);
            registration.customerName.requestFocus();
        } else if (registration.addressText.isEmpty()) {
            BasePage.showMessage(registration, "Please Enter Address", R.drawable.error);
            registration.senderAddress.requestFocus();
        } else if (registration.pincodeText.isEmpty()) {
            BasePage.showMessage(registration, "Please Enter Pincode", R.drawable.error);
            registration.senderPincode.requestFocus();
        } else if (registration.cityText.isEmpty()) {
            BasePage.showMessage(registration, "Please Enter City", R.drawable.error);
            registration.senderCity.requestFocus();
        } else if (registration.districtText.isEmpty()) {
            BasePage.showMessage(registration, "Please Enter District", R.drawable.error);
            registration.senderDistrict.requestFocus();
        } else if (registration.areaText.isEmpty()) {
            BasePage.showMessage(registration, "Please Enter Area", R.drawable.error);
            registration.senderArea.requestFocus();
        } else {
            // stateList is indexed by the spinner position, so the two must list states in the
            // same order and an item must be selected.
            stateId = registration.stateList.get(registration.stateSpinner.getSelectedItemPosition()).getStateId();

            // Name and mobile are stored through setCustomerName and setCustomerMobile.
            // SendListCallback reads them back for display.
            ServiceConfig.setCustomerName(registration.nameText);
            ServiceConfig.setCustomerMobile(registration.mobileText);

            // Name and mobile are stored before the connectivity check, so they hold the new
            // values even when no request is sent.
            try {
                if (BasePage.isInternetConnected(registration)) {

                    // The date of birth is not among the required checks; dateText goes out as
                    // RegistrationDateSetListener last set it.
                    EnrollSender enrollSender = new EnrollSender(registration, new EnrollResponseHandler(RegistrationSubmitListener.this), registration.addressText,
                            registration.pincodeText, registration.cityText, registration.districtText, registration.areaText, stateId, registration.dateText);
                    enrollSender.start("EKO_CustomerEnroll");
                } else {
                    BasePage.showMessage(registration, registration.getResources().getString(StringResIds.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                // Errors building or starting the request are printed and logged to CrashReporter
                // without a message to the user.
                e.printStackTrace();
                CrashReporter.logException(e);
            }

        }
    }
}
