/*
 * Copies the service id and service type of the selected operator into BaseActivity.serviceId and
 * the Postpaid screen; clearing the selection resets nothing.
 */
package com.gallelin;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.data.ServiceItem;

class PostpaidSpinnerListener  implements AdapterView.OnItemSelectedListener{
    final Postpaid postpaid;

    PostpaidSpinnerListener(Postpaid p) {
        postpaid = p;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        ServiceItem objj = postpaid.operatorAdapter.getItem(position);
        // serviceId is read through the class, so the last operator chosen here is also what
        // OServicesSubmitListener sends.
        BaseActivity.serviceId = objj.getServiceId();
        postpaid.serviceType = objj.getServiceType();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
