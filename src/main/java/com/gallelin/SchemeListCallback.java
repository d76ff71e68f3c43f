/*
 * Handles the scheme list loaded for the registration screen. A stored status of "0" puts the
 * items in a SpinnerItemAdapter on the static scheme spinner, shows the spinner and its container,
 * and sets schemeEnabled. Any other status hides both and clears the flag.
 * RegistrationSubmitListener reads that flag to require a scheme instead of a state.
 */
package com.gallelin;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ItemListCallback;
import com.norvalia.model.AppPrefs;
import com.norvalia.model.SpinnerItem;
import com.gallelin.adapters.SpinnerItemAdapter;

import java.util.ArrayList;

class SchemeListCallback implements ItemListCallback {
    final Registration registration;

    SchemeListCallback(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onMemberListReceived(ArrayList<SpinnerItem> items) {
        if (AppPrefs.getStatusCode().equalsIgnoreCase("0")) {
            this.registration.schemeList = items;
            this.registration.schemeAdapter = new SpinnerItemAdapter(this.registration, R.layout.listview_raw, this.registration.schemeList);
            Registration.schemeSpinner.setAdapter(this.registration.schemeAdapter);
            Registration.schemeSpinner.setVisibility(View.VISIBLE);
            this.registration.schemeContainer.setVisibility(View.VISIBLE);
            this.registration.schemeEnabled = true;
        } else {
            Registration.schemeSpinner.setVisibility(View.GONE);
            this.registration.schemeContainer.setVisibility(View.GONE);
            this.registration.schemeEnabled = false;
        }
        // Closed on both branches, so the progress dialog ends whatever the status.
        BasePage.closeProgressDialog();
    }
}
