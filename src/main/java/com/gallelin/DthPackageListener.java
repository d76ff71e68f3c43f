/*
 * Maps the checked radio button of the connection-count group to a string from "1" to "5" and
 * stores it in GlobalData.dthConnectionCount, one of the values DthActivationClickListener checks.
 */
package com.gallelin;

import android.widget.RadioGroup;

import com.norvalia.GlobalData;

class DthPackageListener implements RadioGroup.OnCheckedChangeListener {
    final DTHActivation_connection activation;

    DthPackageListener(DTHActivation_connection ca) {
        activation = ca;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String str = "";
        // For example, checking R.id.three stores "3".
        switch(checkedId) {
            case R.id.one:
                str = "1";
                break;
            case R.id.two:
                str = "2";
                break;
            case R.id.three:
                str = "3";
                break;
            case R.id.four:
                str = "4";
                break;
            case R.id.five:
                str = "5";
                break;
            default:
                // Any other id, including -1 when the group is cleared, returns early and keeps
                // the previous count.
                return;
        }
        GlobalData.dthConnectionCount = str;
    }

}
