/*
 * Lists the user's top-up requests. onCreate stores the screen in a static field and then starts
 * TopupListTask, which reaches back through that field to call showRequests with the rows or
 * showError with a message. The error dialog's RETRY goes to TopupListDialogListener.
 */
package com.gallelin;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gallelin.adapter.TopupListTask;

import java.util.ArrayList;

/** My top-up requests to the upline, with their status; a failed load offers to retry. */
public class TopupRequestList extends BaseActivity {
    /**
     * Set in onCreate, and each newly created instance overwrites it, so the task always talks to
     * the latest screen.
     */
    public static TopupRequestList screen;
    ListView requestListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.topuprequestlist) + "</font>"));
        requestListView = (ListView) findViewById(R.id.list_report);
        screen = this;
        // Started only after screen is assigned, because the task reaches this activity through
        // that static field.
        new TopupListTask().start();
    }

    /** Shows the requests (TopupListTask calls this). */
    public void showRequests(ArrayList<String> rows) {
        // Each row is a plain string drawn with the listview_raw layout; a new adapter replaces
        // the old list on every call.
        requestListView.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_raw, rows));
    }

    /** The list could not be loaded: say why and offer to retry. */
    public void showError(String message) {
        // CANCEL has no listener, so it only closes the dialog and leaves the list as it was.
        new AlertDialog.Builder(this).setTitle(R.string.app_name).setIcon(R.drawable.error).setMessage(message)
                .setPositiveButton("RETRY", new TopupListDialogListener(this))
                .setNegativeButton("CANCEL", null).show();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
