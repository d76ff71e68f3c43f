/*
 * Checks the number typed into MobileNumberDialog and starts the send flow with it. An empty
 * entry, or one not exactly 10 characters long, shows an error and keeps the dialog open. A valid
 * one is stored, the dialog is closed, and MoneyTransferMenu.openSend opens the next screen from
 * the host activity.
 */
package com.prinefen;

import android.view.View;

import com.norvalia.BasePage;
import com.prinefen.model.ServiceConfig;

class SubmitMobileClickListener implements View.OnClickListener {
    final MobileNumberDialog fragment;

    SubmitMobileClickListener(MobileNumberDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mobile = fragment.mobileField.getText().toString();

        if (fragment.mobile.isEmpty() || fragment.mobile.equalsIgnoreCase("")) {
            BasePage.showMessage(fragment.getActivity(), fragment.getResources().
                    getString(StringResIds.plsentermobno), R.drawable.error);
            return;
        }

        if (fragment.mobile.length() != 10) {
            BasePage.showMessage(fragment.getActivity(), fragment.getResources().
                    getString(StringResIds.mobilelength), R.drawable.error);
            return;
        }

        // Stored as the customer mobile before the send screen opens, so later requests send it in the CM
        // field.
        ServiceConfig.setCustomerMobile(fragment.mobile);

        fragment.getDialog().dismiss();
        MoneyTransferMenu.openSend(fragment.getActivity());
    }
}
