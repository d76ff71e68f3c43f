package com.prinefen;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.prinefen.model.ServiceConfig;
import com.prinefen.api.EnrollSender;


/**
 * Validates the sender registration form, then starts the enrol request.
 */
class RegistrationSubmitListener implements View.OnClickListener {
    final MoneyTransferRegistration registration;

    RegistrationSubmitListener(MoneyTransferRegistration r) {
        registration = r;
    }

    @Override
    public void onClick(View view) {

        // pendingValue holds the name and pendingMessage the mobile. stateCode, cityCode,
        // districtCode, areaCode and pincodeText hold address, pincode, city, district and area,
        // and EnrollSender receives them in that order.
        registration.pendingValue = registration.customerName.getText().toString();
        registration.pendingMessage = registration.customerMobile.getText().toString();
        registration.stateCode = registration.senderAddress.getText().toString();
        registration.cityCode = registration.senderPincode.getText().toString();
        registration.districtCode = registration.senderCity.getText().toString();
        registration.areaCode = registration.senderDistrict.getText().toString();
        registration.pincodeText = registration.senderArea.getText().toString();

        String gender;

        // Checks run as mobile, name, address, pincode, city, district, area. The first empty
        // field shows its message and takes focus, and nothing is sent.
        if (registration.pendingMessage.isEmpty()) {
            BasePage.showMessage(registration, registration.getResources().getString(StringResIds.plsentermobno), R.drawable.error);
            registration.customerMobile.requestFocus();
        } else if (registration.pendingValue.isEmpty()) {
            BasePage.showMessage(registration, registration.getResources().getString(StringResIds.plsentername), R.drawable.error);
            registration.customerName.requestFocus();
        } else if (registration.stateCode.isEmpty()) {
            BasePage.showMessage(registration, "Please Enter Address", R.drawable.error);
            registration.senderAddress.requestFocus();
        } else if (registration.cityCode.isEmpty()) {
            BasePage.showMessage(registration, "Please Enter Pincode", R.drawable.error);
            registration.senderPincode.requestFocus();
        } else if (registration.districtCode.isEmpty()) {
            BasePage.showMessage(registration, "Please Enter City", R.drawable.error);
            registration.senderCity.requestFocus();
        } else if (registration.areaCode.isEmpty()) {
            BasePage.showMessage(registration, "Please Enter District", R.drawable.error);
            registration.senderDistrict.requestFocus();
        } else if (registration.pincodeText.isEmpty()) {
            BasePage.showMessage(registration, "Please Enter Area", R.drawable.error);
            registration.senderArea.requestFocus();
        } else {
            // The spinner position indexes stateList, so that list must stay aligned with the
            // spinner entries.
            gender = registration.stateList.get(registration.stateSpinner.getSelectedItemPosition()).getStateId();

            // Name and mobile are stored through setCustomerName and setCustomerMobile.
            // SendListCallback reads them back for display.
            ServiceConfig.setCustomerName(registration.pendingValue);
            ServiceConfig.setCustomerMobile(registration.pendingMessage);

            // Failures from the connectivity check or the request start are only logged and sent
            // to the crash reporter.
            try {
                if (BasePage.isInternetConnected(registration)) {

                    EnrollSender enrollSender = new EnrollSender(registration, new EnrollResponseHandler(RegistrationSubmitListener.this), registration.stateCode,
                            registration.cityCode, registration.districtCode, registration.areaCode, registration.pincodeText, gender, registration.dateText);
                    enrollSender.start("EKO_CustomerEnroll");
                } else {
                    BasePage.showMessage(registration, registration.getResources().getString(StringResIds.checkinternet), R.drawable.error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.logException(e);
            }

        }
    }
}
