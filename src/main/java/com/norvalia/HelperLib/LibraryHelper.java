package com.norvalia.HelperLib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Small helpers of the recharge forms: whether a touch ended on a field's right-hand icon, and
 * picking a contact's number, whose result comes back to the screen's onActivityResult.
 */
public class LibraryHelper {
    final Activity activity;

    public LibraryHelper(Activity activity) {
        this.activity = activity;
    }

    /** True when the touch was lifted over the field's right-hand drawable. */
    public static boolean isIconTouched(EditText field, MotionEvent event) {
        Drawable icon = field.getCompoundDrawables()[2];
        return event.getAction() == MotionEvent.ACTION_UP && icon != null
                && event.getX() >= field.getWidth() - field.getTotalPaddingRight();
    }

    /** Opens the phone's contacts for a number; the pick returns under requestCode. */
    public void pickContact(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }
}
