/*
 * Shows the member list returned by getMemberList in a ListView through MemberRowAdapter. onCreate
 * builds the list once. A failure while fetching or binding is printed and sent to CrashReporter,
 * and the list stays empty. Back closes an open drawer first and otherwise returns to ReportList.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.model.MemberInfo;
import com.gallelin.adapter.MemberRowAdapter;
import com.gallelin.crash.UncaughtExceptionHandler;

import java.util.ArrayList;

public class MemberList extends BaseActivity{
    ListView memberListView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberlist);
        // The crash handler is set only if the current default is not already of this type.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(
                    MemberList.this));
        }
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.lbl_memberlst)+"</font>"));

        // This empty list is replaced by the getMemberList result inside the try.
        ArrayList<MemberInfo> memberList=new ArrayList<>();
        memberListView =(ListView)findViewById(R.id.listMemberlist);

        // If getMemberList or the adapter throws, no adapter is set, but the screen still opens.
        try{
            memberList = getMemberList();
            MemberRowAdapter memberAdapter = new MemberRowAdapter(
                    this, R.layout.memberlist_custom_row, memberList);
            memberListView.setAdapter(memberAdapter);
        }catch (Exception e){
            e.printStackTrace();
            CrashReporter.logException(e);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // User types at or above the retailer level get menu_rt; all others get only the sign-out
        // menu.
        if(AppData.userType >= AppData.retailerType){
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        }else{
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only sign-out and recharge status are handled, and every item returns true.
        switch (item.getItemId()) {

            case R.id.action_signout:
                signOut(MemberList.this);
                break;
            case R.id.action_recharge_status:
                showRechargeStatus(MemberList.this);

        }
        return true;
    }
    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            // This screen finishes before ReportList starts; CLEAR_TOP removes the screens above
            // an existing ReportList.
            finish();
            Intent i = new Intent(MemberList.this, ReportList.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog, so it does not stay up while the screen is paused.
        BasePage.closeProgressDialog();
    }

}
