package com.gallelin;

import android.view.MotionEvent;
import android.view.View;

import com.norvalia.HelperLib.LibraryHelper;

/** The contacts icon of the postpaid mobile field picks a number (result 3). */
class CustomerMobileTouchListener implements View.OnTouchListener {
    final Postpaid postpaid;

    CustomerMobileTouchListener(Postpaid postpaid) {
        this.postpaid = postpaid;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (LibraryHelper.isIconTouched(postpaid.mobileField, event)) {
            new LibraryHelper(postpaid).pickContact(3);
            return true;
        }
        return false;
    }
}
