/*
 * Button listener that dismisses its dialog, opens the activity for the action built from the
 * package name plus ".HomePage", and then finishes the current activity.
 */
package com.norvalia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class DialogExitListener implements DialogInterface.OnClickListener {
    final BasePage page;
    final Context context;
    DialogExitListener(BasePage basepage, Context context) {
        super();
        this.page = basepage;
        this.context = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {

            // The intent carries only an action, so some activity must declare this exact action
            // string in its intent filter, or startActivity throws ActivityNotFoundException.
            Intent in = new Intent(context.getPackageName()+".HomePage");
            // The finish step that follows casts context to Activity, so context must be an
            // Activity; a ClassCastException there is not caught by this handler.
            context.startActivity(in);

            ((Activity) context).finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // When no activity matches, the progress dialog is closed and an error is shown, and
            // the current activity stays open.
            BasePage.closeProgressDialog();
            try {
                BasePage.showMessage(context, context.getResources().getString(R.string.error_occured), R.drawable.error);
            }catch (Exception ex)
            {ex.printStackTrace();}
        }
    }
}
