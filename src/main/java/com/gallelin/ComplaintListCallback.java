/*
 * Reacts when the complaint list finishes loading. On status code "0" it opens the complaint
 * status report screen with a slide animation and closes the current screen; otherwise it shows
 * the stored status message with an error icon.
 */
package com.gallelin;

import android.content.Intent;

import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.listener.ComplaintReportListener;

import java.util.ArrayList;

class ComplaintListCallback implements ComplaintReportListener {
    final ComplaintStatusClickListener owner;
    ComplaintListCallback(ComplaintStatusClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onListLoaded(ArrayList<com.norvalia.data.ComplaintItem> complaintReport) {
        // The list passed in is never read here; success is judged only by the status code kept in
        // AppPrefs.
        if (AppPrefs.getStatusCode().equals("0")) {
            Intent doj = new Intent(owner.screen, ComplaintStatusReport.class);
            owner.screen.startActivity(doj);
            owner.screen.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            owner.screen.finish();
        } else {
            BasePage.showMessage(owner.screen, AppPrefs.getStatusMessage(), R.drawable.error);
        }
    }
}
