/*
 * A step of the service sync branch. When the service list arrives, it fetches the operators if
 * the status code stored in AppPrefs is "0". Otherwise it ends the sync with the server's message.
 */
package com.norvalia;

import com.norvalia.data.ServiceItem;

import java.util.ArrayList;

/**
 * Sync user, service branch: after the services, loads the operators.
 */
class ServiceResultCallback implements com.norvalia.callbacks.ServiceListCallback {
    final BasePageItemClickListener listener;

    ServiceResultCallback(BasePageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceListLoaded(ArrayList<ServiceItem> services) {
        if (com.norvalia.model.AppPrefs.getStatusCode().equals("0"))
            listener.page.operatorTask.callWebService("GetOperatorList");
        else PatternResultCallback.syncFailed(listener.page);
    }
}
