/*
 * Keeps the screen's chosen service in step with its service spinner, copying the selected item's
 * id into the shared static BaseActivity.serviceId and its name and type into the owning screen.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

class DthItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final DTH owner;

    DthItemSelectedListener(DTH DTH) {
        this.owner = DTH;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        com.norvalia.data.ServiceItem service = owner.serviceAdapter.getItem(position);
        BaseActivity.serviceId = service.getServiceId();
        owner.serviceName = service.getServiceName();
        owner.serviceType = service.getServiceType();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // intentionally empty
    }
}
