/*
 * Keeps the shared BaseActivity.serviceId in step with the service spinner. Position 0 counts as
 * no choice and clears the id; any later position stores the service code of that adapter item.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

class OServicesSpinnerListener implements AdapterView.OnItemSelectedListener {
    final OServicesInput servicesInput;

    OServicesSpinnerListener(OServicesInput input) {
        this.servicesInput = input;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        if (position > 0) {
            BaseActivity.serviceId = servicesInput.serviceAdapter.getItem(position).getServiceCode();
        } else {
            BaseActivity.serviceId = "";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
