/*
 * Lists the complaints held in ComplaintStatusTask.complaintList, one row of five labelled lines
 * each, and on Back opens a new ComplaintStatus screen before finishing.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvalia.data.ComplaintItem;
import com.norvalia.tasks.ComplaintStatusTask;

import java.util.ArrayList;

/** The complaints the status check found (ComplaintStatusTask.complaintList); Back returns to the check. */
public class ComplaintStatusReport extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_complaintstatus) + "</font>"));
        ArrayList<String> rows = new ArrayList<>();
        // The list is read from the task's static field, so this screen needs the task to have
        // filled it first; an empty list shows no rows.
        for (ComplaintItem c : ComplaintStatusTask.complaintList) {
            rows.add("Complaint ID : " + c.getComplaintId() + "\nDate : " + c.getComplaintDate() + "\nType : "
                    + c.getComplaintType() + "\nDescription : " + c.getDescription() + "\nStatus : " + c.getStatus());
        }
        ((ListView) findViewById(R.id.list_report)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onBackPressed() {
        // A fresh check screen is started rather than returning to one below in the stack.
        startActivity(new Intent(this, ComplaintStatus.class));
        finish();
    }
}
