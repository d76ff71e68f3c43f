/*
 * Callback the home page passes to ServiceListTask; onServiceListLoaded has an empty body, so the
 * loaded list is not used here.
 */
package com.gallelin;

import com.norvalia.callbacks.ServiceListCallback;
import com.norvalia.data.ServiceItem;

import java.util.ArrayList;

class HomeServiceListListener implements ServiceListCallback {

    final HomePage page;

    HomeServiceListListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onServiceListLoaded(ArrayList<ServiceItem> arrayList) {
    }
}
