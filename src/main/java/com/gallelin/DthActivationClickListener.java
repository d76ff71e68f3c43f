/*
 * Guards the DTH activation flow: when every shared DTH selection in GlobalData is filled in, it
 * opens DTHActivation_customer for a result, otherwise it shows "Please Select All Details".
 */
package com.gallelin;

import android.content.Intent;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.GlobalData;

class DthActivationClickListener implements View.OnClickListener {
    final DTHActivation_connection activation;

    DthActivationClickListener(DTHActivation_connection ca) {
        activation = ca;
    }

    @Override
    public void onClick(View view) {
        // Operator, region, package, language and connection count are compared with != against
        // the empty literal, and the box must be non-null.
        if (GlobalData.dthOperator != "" && GlobalData.dthRegion != ""
                && GlobalData.dthPackage != "" && GlobalData.dthBox != null
                && GlobalData.dthLanguage != "" && GlobalData.dthConnectionCount != "") {

            Intent i = new Intent(activation, DTHActivation_customer.class);
            // Passing activation.customerRequestCode lets the returned result be matched to this
            // request.
            activation.startActivityForResult(i, activation.customerRequestCode);
        } else {
            BasePage.showMessage(activation, "Please Select All Details", R.drawable.error);
        }
    }
}
