/*
 * Validates the voucher entry form on VoucherEntry and sends a "MemberVoucherEntry"
 * WebServiceRequest answered through ResponseAlertCallback. It first copies the form texts into
 * the screen's amount, date, refNo and remarks fields. Then it checks firm text, reference,
 * amount, date, remarks and a positive amount in that order, stopping at the first failure with a
 * message and focus. A request goes out only when memberId is set, walletSelected is true
 * (VoucherBalanceCallback sets it), the device is online and validateDate accepts the chosen date
 * against today.
 */
package com.gallelin;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.request.WebServiceRequest;
import com.gallelin.crash.UncaughtExceptionHandler;

class VoucherSubmitListener implements View.OnClickListener {
    final VoucherEntry voucherEntry;

    VoucherSubmitListener(VoucherEntry ve) {
        voucherEntry = ve;
    }

    @Override
    public void onClick(View view) {
        voucherEntry.amount = voucherEntry.amountInput.getText().toString();
        // Empty text keeps the previous amountValue; "500" gives 500, while "5.0" gives 0.
        if (voucherEntry.amount.length() != 0) {
            try {
                voucherEntry.amountValue = Integer.parseInt(voucherEntry.amount);
            } catch (NumberFormatException e) {
                voucherEntry.amountValue = 0;
            }
        }

        // dateView and the selected and current date parts are reached through the VoucherEntry
        // class, while the other inputs belong to this instance.
        voucherEntry.date = VoucherEntry.dateView.getText().toString();
        voucherEntry.refNo = voucherEntry.refNoInput.getText().toString();
        voucherEntry.remarks = voucherEntry.remarksInput.getText().toString();

        // Only the search text is checked here; typed text with an empty memberId ends with "Firm
        // name is not Valid" below.
        if (voucherEntry.memberSearch.getText().toString().length() == 0) {
            BasePage.showMessage(voucherEntry, voucherEntry.getResources().getString(R.string.plsenterfirm),R.drawable.error);
            voucherEntry.memberSearch.requestFocus();
        } else if (voucherEntry.refNo.length() == 0) {
            BasePage.showMessage(voucherEntry, "Please Enter Ref No",R.drawable.error);
            voucherEntry.refNoInput.requestFocus();
        }else if (voucherEntry.amount.length() == 0) {
            BasePage.showMessage(voucherEntry, voucherEntry.getResources().getString(R.string.plsenteramnt),R.drawable.error);
            voucherEntry.amountInput.requestFocus();
        }else if (voucherEntry.date.length() == 0) {
            BasePage.showMessage(voucherEntry, voucherEntry.getResources().getString(R.string.plsenterdate),R.drawable.error);
            VoucherEntry.dateView.requestFocus();
        } else if (voucherEntry.remarks.length() == 0) {
            BasePage.showMessage(voucherEntry, "Please Enter Remarks",R.drawable.error);
            voucherEntry.remarksInput.requestFocus();
        }else if(voucherEntry.amountValue <= 0) {
            // Empty text was already caught above, so an empty amount always gets plsenteramnt
            // first; "0" or "-5" reaches this message.
            BasePage.showMessage(voucherEntry,voucherEntry.getResources().getString(R.string.plsentercrectamnt), R.drawable.error);
            voucherEntry.amountInput.requestFocus();

        }else if(!voucherEntry.memberId.isEmpty()) {
            if(voucherEntry.memberId!=null) {
                try {

                    // Without a successful balance lookup the selectWallet message is shown and
                    // nothing is sent.
                    if (voucherEntry.walletSelected) {
                        boolean bln_isvalid;
                        bln_isvalid = BasePage.isInternetAvailable(voucherEntry);

                        if (bln_isvalid) {
                          // validateDate receives the chosen day, month and year together with
                          // today's parts and the mode "validatebothFromToDate"; a false result
                          // sends nothing and shows no message here.
                          bln_isvalid = voucherEntry.validateDate(voucherEntry, VoucherEntry.selectedDay, VoucherEntry.selectedMonth,
                                    VoucherEntry.selectedYear, VoucherEntry.currentDay, VoucherEntry.currentMonth, VoucherEntry.currentYear,
                                    "validatebothFromToDate");

                            if (bln_isvalid) {
                                // Arguments are member id, reference, amount text, date text,
                                // remarks, the wallet type as a string (2 becomes "2") and two
                                // empty fields.
                                new WebServiceRequest(voucherEntry, new ResponseAlertCallback(VoucherSubmitListener.this),
                                        voucherEntry.memberId, voucherEntry.refNo, voucherEntry.amount, voucherEntry.date, voucherEntry.remarks,
                                        BaseActivity.walletType+"", "", "").execute("MemberVoucherEntry");
                            }
                        }else {

                            BasePage.showMessage(voucherEntry, voucherEntry.getResources().getString(R.string.checkinternet),R.drawable.error);
                        }
                    } else {
                        BasePage.showMessage(voucherEntry,voucherEntry.getResources().getString(R.string.selectWallet), R.drawable.error);
                    }
                } catch (Exception ex) {
                    // Exceptions are not logged here; the catch only installs
                    // UncaughtExceptionHandler for voucherEntry as the default handler.
                    Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(voucherEntry));
                }
            }
        }else {
            // Reached when memberId is empty, after all field checks have passed.
            BasePage.showMessage(voucherEntry, "Firm name is not Valid",R.drawable.error);
            voucherEntry.memberSearch.requestFocus();
        }

    }
}
