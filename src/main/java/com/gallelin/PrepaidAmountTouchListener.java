package com.gallelin;

import android.view.MotionEvent;
import android.view.View;

import com.norvalia.HelperLib.LibraryHelper;

/** The icon of the amount field puts back the amount of the last recharge sent from this form. */
class PrepaidAmountTouchListener implements View.OnTouchListener {
    final Prepaid prepaid;

    PrepaidAmountTouchListener(Prepaid prepaid) {
        this.prepaid = prepaid;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (LibraryHelper.isIconTouched(prepaid.amountField, event)) {
            prepaid.amountField.setText(prepaid.lastAmount);
            return true;
        }
        return false;
    }
}
