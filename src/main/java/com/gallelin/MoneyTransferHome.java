/*
 * Home screen for money transfer, with a grid of MoneyTransferMenu titles and icons and a
 * collapsing toolbar titled with the stored balance. updateBalanceTitle reads the balance from
 * AppPrefs. It runs in onCreate and again whenever a result arrives for request code 400, request
 * code 300 or AppSettings.refreshRequestCode. Back always goes to HomePage with a slide animation.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.norvalia.AppData;
import com.norvalia.AppSettings;
import com.norvalia.model.AppPrefs;
import com.prinefen.MoneyTransferMenu;
import com.gallelin.adapter.MoneyTransferGridAdapter;

public class MoneyTransferHome extends BaseActivity {

    LinearLayout transferLayout;
    GridView transferGrid;
    CoordinatorLayout coordinatorLayout;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Looks up the toolbar views on every call, then picks the balance text according to the
     * AppPrefs balance mode.
     */
    private void updateBalanceTitle(){
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.android_coordinator_layout);
        collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar_android_layout);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);

        // The balance may hold two values separated by '|'; the part after it is shown
        String bm = AppPrefs.getBalance();
        if (AppPrefs.getBalanceMode()==2){
            // In mode 2, with no '|' in the balance, indexOf gives -1, so substring starts at 0
            // and the whole balance is shown, just as in the other branch.
            collapsingToolbar.setTitle("Bal : " +bm.substring(bm.indexOf("|")+1));
        }
        else
        {
            if(!bm.contains("|")){
                collapsingToolbar.setTitle("Bal : "+bm);
            }else {
                // The split is at the first '|', so a stored A|B|C shows B|C.
                collapsingToolbar.setTitle("Bal : " +bm.substring(bm.indexOf("|")+1));
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for these codes refreshes the balance title, whatever the result code is.
        if(requestCode == 400)
        {
            updateBalanceTitle();
        }
        if(requestCode == AppSettings.refreshRequestCode)
        {
            updateBalanceTitle();
        }
        if(requestCode == 300)
        {
            updateBalanceTitle();
        }
        // The base class still receives every result after the title refresh.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneytransferhome);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.mtransfer)+"</font>"));
        transferLayout = (LinearLayout)findViewById(R.id.linearLayout);
        transferGrid = (GridView)findViewById(R.id.grid);
        // Titles and icons are passed to the adapter as two separate arrays from
        // MoneyTransferMenu.
        transferGrid.setAdapter(new MoneyTransferGridAdapter(this, MoneyTransferMenu.menuTitles, MoneyTransferMenu.menuIcons));
        updateBalanceTitle();
        // Grid clicks go to MoneyTransferItemClickListener, which receives this activity.
        transferGrid.setOnItemClickListener(new MoneyTransferItemClickListener(this));

    }

    @Override
    public void onBackPressed() {

        // Back does not check the drawer here; it always opens HomePage, then sets the slide
        // transition and finishes.
        Intent i = new Intent(MoneyTransferHome.this, HomePage.class);
        startActivity(i);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // User types at or above the retailer level get menu_rt; all others get only the sign-out
        // menu.
        if (AppData.userType >= AppData.retailerType) {
            getMenuInflater().inflate(R.menu.menu_rt, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_signout, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_signout:
                signOut(MoneyTransferHome.this);
                break;
            case R.id.action_recharge_status:
                // Recharge status is the last case, so no break is needed; every item returns
                // true.
                showRechargeStatus(MoneyTransferHome.this);

        }
        return true;
    }
}
