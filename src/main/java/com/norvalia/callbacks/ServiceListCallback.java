/*
 * Receives the loaded ServiceItem list when a service request ends.
 */
package com.norvalia.callbacks;

import com.norvalia.data.ServiceItem;

import java.util.ArrayList;

public interface ServiceListCallback {
    void onServiceListLoaded(ArrayList<ServiceItem> services);
}
