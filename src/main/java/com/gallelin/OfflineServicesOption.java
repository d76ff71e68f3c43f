/*
 * Lists offline service categories (electricity, gas, internet) with their icons; a tap is handled
 * by OfflineServiceItemClickListener, which receives this activity. onCreate also installs the
 * app's uncaught exception handler when one is not already set. Back returns to HomePage, and the
 * options menu depends on the user type.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.norvalia.AppData;
import com.gallelin.adapter.ServiceItemAdapter;
import com.gallelin.crash.UncaughtExceptionHandler;
import com.gallelin.model.OperatorItem;

/**
 * Labels, list and items are package-visible fields, so the item click listener can reach them
 * through the activity.
 */
public class OfflineServicesOption extends BaseActivity {
    String gasLabel, electricityLabel, internetLabel;
    ListView reportList;
    OperatorItem[] serviceItems;


    @Override
    public void onBackPressed() {

        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent in = new Intent(OfflineServicesOption.this, HomePage.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist);
        // Installs the handler only when the current default is not already of this type, so
        // repeated creations keep a single handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
        }
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.offlineservices) + "</font>"));
        // Labels come from string resources, so they follow the device language.
        gasLabel = getResources().getString(R.string.gas);
        electricityLabel = getResources().getString(R.string.electricity);
        internetLabel = getResources().getString(R.string.internet);
        reportList = (ListView) findViewById(R.id.list_report);

        // Array order sets list positions: electricity 0, gas 1, internet 2. The positions passed
        // to the click listener follow this order, so reordering changes what each tap refers to.
        serviceItems = new OperatorItem[]{
                new OperatorItem(R.drawable.electricity, electricityLabel),
                new OperatorItem(R.drawable.gas, gasLabel),
                new OperatorItem(R.drawable.internet, internetLabel)};

        ServiceItemAdapter adapter = new ServiceItemAdapter(OfflineServicesOption.this, R.layout.listview_item_row, serviceItems);
        reportList.setAdapter(adapter);

        reportList.setOnItemClickListener(new OfflineServiceItemClickListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater mi = getMenuInflater();
        // Users at or above the retailer type get the menu_rt menu; everyone else gets only
        // sign-out.
        if(AppData.userType >= AppData.retailerType)
        {
            mi.inflate(R.menu.menu_rt, menu);
        }
        else
        {
            mi.inflate(R.menu.menu_signout, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.action_signout:
                signOut(OfflineServicesOption.this);
                break;
            case R.id.action_recharge_status:
                // Recharge status is opened for this screen; returning true marks the item as
                // handled for every id.
                showRechargeStatus(this);
                break;
            default:
                break;
        }
        return true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides any progress indicator still showing when the screen pauses.
        BasePage.hideProgress();
    }
}
