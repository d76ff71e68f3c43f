/*
 * Handles a tap on a recipient row's HVT button. When online, it makes the tapped row the only
 * entry of the shared transfer list and then branches on the row's current page. A page of 2 opens
 * the recipient OTP dialog at once, 0 sends an enrol request with the customer mobile and the
 * row's title, and any other value does nothing. When offline, it shows the no-connection alert.
 * Exceptions are printed and logged to the crash reporter.
 */
package com.prinefen.recipient;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;


import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.api.HvtEnrollRequester;
import com.prinefen.R;
import com.prinefen.OtpDialogFragment;
import com.prinefen.StringResIds;
import com.prinefen.model.ServiceConfig;
import com.prinefen.model.TransferReport;

import java.util.ArrayList;
import java.util.Collections;

class HvtEnrollClickListener implements View.OnClickListener {
    final RecipientAdapter adapter;
    /**
     * Index into adapter.recipients, captured when getView binds the button.
     */
    final int position;

    HvtEnrollClickListener(RecipientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        try {
            if (BasePage.isInternetAvailable(adapter.context)) {
                // The tapped row alone becomes the shared transfer list, whose entry 0 the enrol
                // request below and the recipient OTP dialog read (as in SendClickListener).
                TransferReport.setTransferList(new ArrayList<>(Collections.singletonList(adapter.recipients.get(position))));

                // Page 2 skips the request and goes straight to OTP entry; the dialog reads the
                // row from the shared list set above.
                if (adapter.recipients.get(position).getCurrentPage() == 2) {
                    Bundle fragmentBundle = new Bundle();
                    FragmentManager fm = ((Activity) adapter.context).getFragmentManager();
                    DialogFragment myDialog = new OtpDialogFragment();
                    myDialog.setCancelable(false);
                    fragmentBundle.putString("origin", "rec_adapter");
                    myDialog.setArguments(fragmentBundle);
                    myDialog.show(fm, "dialog");
                } else if (adapter.recipients.get(position).getCurrentPage() == 0) {
                    // The last argument comes from entry 0 of the shared transfer list: the tapped row.
                    new HvtEnrollRequester(
                            adapter.context, new HvtEnrollCallback(this),
                            ServiceConfig.getCustomerMobile(), TransferReport.getTransferList().get(0).getTitle())
                        .start("EKO_RecipientHVTEnroll");
                }
            } else {
                // No list change or request happens offline; the alert is the only effect.
                BasePage.showAlert(adapter.context, adapter.context.getResources().getString(StringResIds.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }

    }
}
