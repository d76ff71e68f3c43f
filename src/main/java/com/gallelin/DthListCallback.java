/*
 * Handles the DTH list response for DTHActivation_connection: on success it stores
 * DthListRequest.resultList in GlobalData and has the activity bind it, otherwise it clears both
 * the list and the operator spinner.
 */
package com.gallelin;

import com.norvalia.GlobalData;
import com.norvalia.model.AppPrefs;
import com.norvalia.beans.DthItem;
import com.norvalia.callback.DthResponseCallback;
import com.norvalia.request.DthListRequest;

import java.util.ArrayList;

class DthListCallback implements DthResponseCallback {
    final DTHActivation_connection activation;

    DthListCallback(DTHActivation_connection ca) {
        activation = ca;
    }

    @Override
    public void onResult(ArrayList<DthItem> response) {
        String str_errorcode = AppPrefs.getResponseCode();
        // Success is decided by the code stored in AppPrefs, compared case-insensitively with "0".
        if (str_errorcode.equalsIgnoreCase("0")) {
            GlobalData.dthItems = DthListRequest.resultList;
            activation.bindDthList();
        }else {
            // Clearing both keeps a list from an earlier success from being shown or reused.
            GlobalData.dthItems = null;
            activation.operatorSpinner.setAdapter(null);
        }
    }
}
