/*
 * Shows the string array sms_menu_items as a list. A tap goes through SmsMenuClickListener to
 * screenIntent, which turns the row position into the SMS screen to start. Three rows share
 * SMSCommonActivity and differ only by the "smsreq" extra.
 */
package com.gallelin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * SMS mode menu (the login screen's second tab): each row opens one SMS screen; their Back returns
 * here.
 */
public class SMSActivityList extends AppCompatActivity {
    ListView menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_list);
        getSupportActionBar().setTitle(R.string.sms_menu);
        menuList = (ListView) findViewById(R.id.item_list);
        // The row layout listview_raw is used with its desc TextView, so each array string goes
        // into that view.
        menuList.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_raw, R.id.desc,
                getResources().getStringArray(R.array.sms_menu_items)));
        menuList.setOnItemClickListener(new SmsMenuClickListener(this));
    }

    /** The screen of row position (as in sms_menu_items). */
    Intent screenIntent(int position) {
        // Positions follow the order of sms_menu_items; if the array is reordered, this switch
        // must change with it or rows open the wrong screens.
        switch (position) {
            case 0:
                return new Intent(this, SMSPrepaid.class);
            case 1:
                return new Intent(this, SMSPostpaid.class);
            case 2:
                return new Intent(this, SMSDTH.class);
            case 3:
                return new Intent(this, SMSCommonActivity.class).putExtra("smsreq", "balance");
            case 4:
                return new Intent(this, SMSCommonActivity.class).putExtra("smsreq", "lrecharge");
            case 5:
                return new Intent(this, SMSCommonActivity.class).putExtra("smsreq", "chpin");
            case 6:
                return new Intent(this, SMSTrnStatus.class);
            // Position 7 and any higher position open the complaint screen.
            default:
                return new Intent(this, SMSComplaintRegstr.class);
        }
    }
}
