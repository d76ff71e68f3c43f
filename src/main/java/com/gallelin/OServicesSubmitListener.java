/*
 * Validates the offline bill payment form on OServicesInput and, when every check passes, sends an
 * "OfflineBillPay" WebServiceRequest carrying BaseActivity.serviceId and the entered values,
 * reported through OServicesAlertCallback. Checks run in a fixed order and stop at the first
 * failure, showing a message and usually focusing the faulty field. Email is optional but must be
 * well formed when given, and the PIN is checked only when AppPrefs.isPinRequired(). The send step
 * appears in four equal copies across the email and PIN branches; each tests connectivity first
 * and logs exceptions to CrashReporter.
 */
package com.gallelin;

import android.view.View;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.request.WebServiceRequest;

class OServicesSubmitListener implements View.OnClickListener {
    final OServicesInput servicesInput;

    OServicesSubmitListener(OServicesInput si) {
        servicesInput = si;
    }

    @Override
    public void onClick(View view) {
        // Each text is read once here. The amount is sent as the raw text, while amountValue
        // serves only for the positivity check.
        String custNo = servicesInput.custIdInput.getText().toString();
        String billNumber = servicesInput.billNoInput.getText().toString();
        String refNumber = servicesInput.refNoInput.getText().toString();
        String mobileNo = servicesInput.mobileInput.getText().toString();
        String emailId = servicesInput.emailInput.getText().toString();
        String amount = servicesInput.amountInput.getText().toString();
        servicesInput.serviceSpinner.getSelectedItem().toString();
        // amountValue is updated only for non-empty text. Text that is no whole number counts as 0.
        if (amount.length() != 0) {
            try {
                // The field is parsed again rather than reusing amount: "250" gives 250, while
                // "25.5" or "abc" gives 0.
                servicesInput.amountValue = Integer.parseInt(servicesInput.amountInput.getText().toString());
            } catch (NumberFormatException e) {
                servicesInput.amountValue = 0;
            }
        }
        // Position 0 and below, including -1 for no selection, show the select-service message.
        if (servicesInput.serviceSpinner.getSelectedItemPosition() <= 0) {
            BasePage.showMessage(servicesInput, servicesInput.getResources().getString(R.string.plsselectservice), R.drawable.error);
        } else if (custNo.length() == 0) {
            // The reference number is never validated and is sent even when empty.
            BasePage.showMessage(servicesInput, servicesInput.getResources().getString(R.string.plsentercustid_no),R.drawable.error);
            servicesInput.custIdInput.requestFocus();
        } else if (billNumber.length() == 0) {
            BasePage.showMessage(servicesInput, servicesInput.getResources().getString(R.string.plsenterbillno), R.drawable.error);
            servicesInput.billNoInput.requestFocus();
        } else if (mobileNo.length() == 0) {
            BasePage.showMessage(servicesInput, servicesInput.getResources().getString(R.string.plsentermobileno),R.drawable.error);
            servicesInput.mobileInput.requestFocus();

        } else if(servicesInput.amountValue <= 0) {
            // This runs before the empty-amount test. Because an empty field leaves amountValue as
            // it was, an empty amount shows this message unless an earlier click stored a positive
            // value; in that case the next branch shows plsenteramnt.
            BasePage.showMessage(servicesInput,servicesInput.getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
            servicesInput.amountInput.requestFocus();
        } else if (amount.length()==0) {
            BasePage.showMessage(servicesInput, servicesInput.getResources().getString(R.string.plsenteramnt),R.drawable.error);
            servicesInput.amountInput.requestFocus();

        } else if (!(mobileNo.length() == 10)) {
            // Only the length is checked: any 10-character text passes, including text with
            // spaces.
            BasePage.showMessage(servicesInput, servicesInput.getResources().getString(R.string.plsenterdigitmobno),R.drawable.error);
            servicesInput.mobileInput.requestFocus();
        } else if (!(emailId.length() == 0)) {
            // A non-empty email must pass BasePage.isValidEmail before the PIN or network steps
            // run; an empty email goes to the final else branch instead.
            if (!BasePage.isValidEmail(emailId)) {
                BasePage.showMessage(servicesInput, servicesInput.getResources().getString(R.string.plsenteremailformat),R.drawable.error);
                servicesInput.emailInput.requestFocus();
            } else {
                // With a PIN required, checkPin must accept the entered text before any request is
                // built.
                if (AppPrefs.isPinRequired()) {
                    String str_pin = servicesInput.pinInput.getText().toString();
                    if (!servicesInput.checkPin(servicesInput, str_pin)) {
                        BasePage.showMessage(servicesInput, BasePage.invalidPinMessage, R.drawable.error);
                        servicesInput.pinInput.requestFocus();
                    } else {
                        try {
                            boolean isInternetPresent = BasePage.isInternetAvailable(servicesInput);
                            if (isInternetPresent) {
                                // Arguments are the service id, customer number, bill number,
                                // reference number, mobile, email, amount text and an empty last
                                // field.
                                new WebServiceRequest(servicesInput, new OServicesAlertCallback(this),BaseActivity.serviceId,
                                        custNo, billNumber, refNumber,
                                        mobileNo, emailId, amount, "")
                                        .execute("OfflineBillPay");

                            } else {
                                BasePage.showMessage(servicesInput, servicesInput.getResources().getString(R.string.checkinternet),R.drawable.error);
                            }
                        } catch (Exception ex) {
                            // Failures are printed and logged to CrashReporter; the user sees no
                            // message for them.
                            ex.printStackTrace();
                            CrashReporter.logException(ex);

                        }
                    }
                }
                else {
                    // Same send step as above, for setups without a PIN.
                    try {
                        boolean isInternetPresent = BasePage.isInternetAvailable(servicesInput);
                        if (isInternetPresent) {
                            new WebServiceRequest(servicesInput, new OServicesAlertCallback(OServicesSubmitListener.this),BaseActivity.serviceId,
                                    custNo, billNumber, refNumber,
                                    mobileNo, emailId, amount, "")
                                    .execute("OfflineBillPay");
                        } else {
                            BasePage.showMessage(servicesInput,servicesInput.getResources().getString(R.string.checkinternet), R.drawable.error);
                        }
                    } catch (Exception ex) {

                        ex.printStackTrace();
                        CrashReporter.logException(ex);

                    }
                }
            }
        } else {
            // Empty-email path: the same PIN check and send steps as the branch above, with
            // emailId sent as an empty string.
            if (AppPrefs.isPinRequired()) {
                String str_pin = servicesInput.pinInput.getText().toString();
                if (!servicesInput.checkPin(servicesInput, str_pin)) {
                    BasePage.showMessage(servicesInput, BasePage.invalidPinMessage,R.drawable.error);
                    servicesInput.pinInput.requestFocus();
                } else {
                    try {
                        boolean isInternetPresent = BasePage.isInternetAvailable(servicesInput);
                        if (isInternetPresent) {
                            // The request starts only after connectivity is confirmed; otherwise
                            // only the checkinternet message appears.
                            new WebServiceRequest(servicesInput, new OServicesAlertCallback(OServicesSubmitListener.this),BaseActivity.serviceId,
                                    custNo, billNumber, refNumber,
                                    mobileNo, emailId, amount, "")
                                    .execute("OfflineBillPay");
                        } else {
                            BasePage.showMessage(servicesInput,servicesInput.getResources().getString(R.string.checkinternet), R.drawable.error);
                        }
                    } catch (Exception ex) {

                        ex.printStackTrace();
                        CrashReporter.logException(ex);

                    }
                }
            } else {
                try {
                    boolean isInternetPresent = BasePage.isInternetAvailable(servicesInput);
                    if (isInternetPresent) {
                        new WebServiceRequest(servicesInput, new OServicesAlertCallback(OServicesSubmitListener.this),BaseActivity.serviceId,
                                custNo, billNumber, refNumber,
                                mobileNo, emailId, amount, "")
                                .execute("OfflineBillPay");
                    } else {
                        BasePage.showMessage(servicesInput,servicesInput.getResources().getString(R.string.checkinternet), R.drawable.error);
                    }
                } catch (Exception ex) {

                    ex.printStackTrace();
                    CrashReporter.logException(ex);

                }
            }
        }
    }

}
