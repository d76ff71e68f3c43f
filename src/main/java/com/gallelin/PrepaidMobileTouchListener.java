/*
 * Makes a touch on the mobile field's icon start the contact pick by passing 3 to pickContact.
 * Touches elsewhere return false, so the field still receives them for typing.
 */
package com.gallelin;

import android.view.MotionEvent;
import android.view.View;

import com.norvalia.HelperLib.LibraryHelper;

/** The contacts icon of the mobile field picks a number (result 3). */
class PrepaidMobileTouchListener implements View.OnTouchListener {
    final Prepaid prepaid;

    PrepaidMobileTouchListener(Prepaid prepaid) {
        this.prepaid = prepaid;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (LibraryHelper.isIconTouched(prepaid.mobileField, event)) {
            prepaid.helperLib.pickContact(3);
            return true;
        }
        return false;
    }
}
