/*
 * Validates the KYC form on submit and hands the five entered numbers to the owning screen's
 * upload method. A PAN number is required, plus at least one of the Aadhaar, election card, GST or
 * driving licence numbers.
 */
package com.gallelin;

import android.view.View;

import com.norvalia.BasePage;

class KycSubmitClickListener implements View.OnClickListener {
    final KYCUpload owner;

    KycSubmitClickListener(KYCUpload kYCUpload) {
        this.owner = kYCUpload;
    }

    @Override
    public void onClick(View v) {
        try {
            String panNo = owner.panInput.getText().toString();
            String addharNo = owner.aadhaarInput.getText().toString();
            String ecardNo = owner.electionCardInput.getText().toString();
            String gstNo = owner.gstInput.getText().toString();
            String dlNo = owner.drivingLicenseInput.getText().toString();

            // Checks run in order and stop at the first failure, focusing the field to fix; an
            // entry with only a PAN and a GST number passes both.
            if (panNo.length() <= 0) {
               BasePage.showMessage(owner, "Enter Pan Number", R.drawable.error);
                owner.panInput.requestFocus();
                return;
            }
            else if((addharNo.length() <= 0) && (ecardNo.length() <= 0) && (gstNo.length() <= 0) && (dlNo.length() <= 0))
            {
                 BasePage.showMessage(owner, "Please Enter Details Of Aadhaar Card OR Driving License OR Election Card OR GST No.", R.drawable.error);
                owner.aadhaarInput.requestFocus();
                return;
            }
            owner.upload(panNo,addharNo,ecardNo,gstNo,dlNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
