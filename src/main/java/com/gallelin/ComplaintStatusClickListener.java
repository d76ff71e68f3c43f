/*
 * Validates the complaint-status search form and, when it passes, starts the GetComplaintStatus
 * web-service call. The click reads the complaint ID from the screen instance and the date from a
 * static field of ComplaintStatus. It checks them against the show-all checkbox and returns early
 * after showing an error whenever a rule is broken. A passing form goes to ComplaintStatusTask,
 * with a ComplaintListCallback wrapping this listener, but only when the device reports internet
 * access.
 */
package com.gallelin;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.tasks.ComplaintStatusTask;

class ComplaintStatusClickListener implements android.view.View.OnClickListener {
    final ComplaintStatus screen;

    ComplaintStatusClickListener(ComplaintStatus status) {
        screen = status;
    }

    @Override
    public void onClick(android.view.View v) {
        String complaintIdValue = screen.complaintIdField.getText().toString();
        String complaintDateValue = ComplaintStatus.complaintDateField.getText().toString();
        // Without show-all, exactly one of ID or date must be filled; with show-all, both must be
        // empty. Example: ID "123", empty date and show-all off go straight to the service call.
        if (!screen.showAllOption.isChecked()) {
            if (complaintIdValue.length() != 0 || complaintDateValue.length() != 0) {
                if (complaintIdValue.length() != 0 && complaintDateValue.length() != 0) {
                    BasePage.showMessage(screen, "Please fill only one from Complaint ID  OR Complaint Date ", R.drawable.error);
                    screen.complaintIdField.requestFocus();
                    return;
                } else {
                    if (complaintDateValue.length() > 0) {
                        // A filled date triggers a from/to range check on the screen's static day,
                        // month and year values, not on the date text; a false result stops here.
                        if (!screen.validateDate(screen, ComplaintStatus.fromDay, ComplaintStatus.fromMonth, ComplaintStatus.fromYear, ComplaintStatus.toDay, ComplaintStatus.toMonth, ComplaintStatus.toYear, "validatebothFromToDate")) {
                            return;
                        }
                    }
                }
            } else {
                BasePage.showMessage(screen, "Please fill any one from Complaint ID  OR Complaint Date ", R.drawable.error);
                screen.complaintIdField.requestFocus();
                return;
            }
        } else {
            // Both-filled is tested first, so the AND message wins over the OR message.
            if (complaintIdValue.length() > 0 && complaintDateValue.length() > 0) {
                BasePage.showMessage(screen, "Please Remove the value of Complaint ID AND Complaint Date", R.drawable.error);
                screen.complaintIdField.requestFocus();
                return;
            } else {
                if (complaintIdValue.length() > 0 || complaintDateValue.length() > 0) {
                    BasePage.showMessage(screen, "Please Remove the value of Complaint ID OR Complaint Date", R.drawable.error);
                    screen.complaintIdField.requestFocus();
                    return;
                }
            }
        }

        // Any exception while building or starting the task is printed and sent to the crash
        // reporter, and the screen stays as it is.
        try {
            if (BasePage.isInternetAvailable(screen)) {
                new ComplaintStatusTask(screen, complaintIdValue, complaintDateValue, new ComplaintListCallback(this), "COMPLAINTID", "COMPLAINTDATE", "COMPLAINTTYPE", "DESCRIPTION", "STATUS").callWebService("GetComplaintStatus");
            } else {
                BasePage.showMessage(screen, screen.getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }
}
