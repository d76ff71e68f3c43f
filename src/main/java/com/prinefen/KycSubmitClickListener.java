/*
 * Validates the KYC form on submit and, once every check passes, copies the entered values into
 * the shared session. When opened from "MTH" it then starts the KYC upload, with a callback that
 * reports the result; from any other screen it returns the status to the caller and closes. Each
 * failed check shows an error and stops the submit, so the checks run in order and the first one
 * that fails wins.
 */
package com.prinefen;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;

class KycSubmitClickListener implements android.view.View.OnClickListener {

    final MoneyTransferAddKYCDetail detail;

    KycSubmitClickListener(MoneyTransferAddKYCDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(android.view.View v) {
        // The mobile number is read and checked only when the screen was opened from "MTH"; other
        // screens skip it.
        if (detail.fromScreen.equalsIgnoreCase("MTH")) {
            detail.mobileNumber = detail.etmobno.getText().toString();
            if (detail.mobileNumber.isEmpty() || detail.mobileNumber.equalsIgnoreCase("")) {
                BasePage.showMessage(detail, detail.getResources().getString(StringResIds.plsentermobno), R.drawable.error);
                return;
            } else if (detail.mobileNumber.length() != 10) {
                BasePage.showMessage(detail, detail.getResources().getString(StringResIds.mobilelength), R.drawable.error);
                return;
            }
            // The customer mobile is set only after the mobile number has passed both checks.
            com.prinefen.model.ServiceConfig.setCustomerMobile(detail.mobileNumber);
        }
        if (!detail.chkboxKyc.isChecked()) {
            BasePage.showMessage(detail, "Please Tick Confirm Verified", R.drawable.error);
            return;
        }
        // A spinner reports -1 when nothing is selected, which this check rejects.
        if (detail.spinner.getSelectedItemPosition() < 0) {
            BasePage.showMessage(detail, detail.getResources().getString(StringResIds.plsselid), R.drawable.error);
            return;
        }
        if (detail.etProofValue.getText().toString().length() <= 0) {
            BasePage.showMessage(detail, detail.getResources().getString(StringResIds.plsenteridno), R.drawable.error);
            return;
        }
        // At least one of the two proof documents must have been picked.
        if (com.prinefen.model.AppSession.getProof1().isEmpty() && com.prinefen.model.AppSession.getProof2().isEmpty()) {
            BasePage.showMessage(detail, "Please Select at least one Proof", R.drawable.error);
            return;
        }
        // A null photo is treated as "no customer photo chosen".
        if (com.prinefen.model.AppSession.getPhoto() == null) {
            BasePage.showMessage(detail, "Please Select Customer Photo", R.drawable.error);
            return;
        }
        // The selected position also indexes kycList, so the spinner entries must stay in the same
        // order as kycList.
        com.prinefen.model.AppSession.setProofTypeId("" + detail.kycList.get(detail.spinner.getSelectedItemPosition()).getId());
        com.prinefen.model.AppSession.setProofTypePosition(detail.spinner.getSelectedItemPosition());
        com.prinefen.model.AppSession.setProofNo(detail.etProofValue.getText().toString());
        com.prinefen.model.AppSession.setPinPassword(detail.etmpin.getText().toString());
        com.prinefen.model.AppSession.setUcn(detail.etUCN.getText().toString());
        com.prinefen.model.AppSession.setKycFlag(com.norvalia.AppConstants.separator);
        if (detail.fromScreen.equalsIgnoreCase("MTH")) {
            try {
                // The upload starts only when there is a connection; without one the user sees an
                // error and nothing is sent.
                if (BasePage.isInternetConnected(detail)) {
                    new com.prinefen.api.KycRequester(detail, new KycUploadCallback(this)).startKyc("EKO_KYCUpload");
                } else {
                    BasePage.showMessage(detail, detail.getResources().getString(StringResIds.checkinternet), R.drawable.error);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                CrashReporter.logException(ex);
            }
        } else {
            // Outside "MTH" nothing is uploaded here; the values already stored in the session
            // stay for the caller, which gets the status and result code through the screen's
            // intent.
            detail.intent.putExtra("status", com.norvalia.AppConstants.kycStatus);
            detail.setResult(com.norvalia.AppConstants.kycResultCode, detail.intent);
            detail.finish();
        }
    }
}
