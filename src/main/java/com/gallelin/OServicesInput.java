/*
 * Screen for entering an offline service request. onCreate binds the input fields, shows or hides
 * the PIN input according to the stored PIN setting, and fills the service spinner from
 * getServiceList for the service id passed in the intent. Selection and submit are handed to
 * OServicesSpinnerListener and OServicesSubmitListener, which both receive this activity. Back
 * closes the drawer if it is open, otherwise it returns to OfflineServicesOption.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.GravityCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.BasePage;
import com.norvalia.AppData;
import com.norvalia.model.AppPrefs;
import com.gallelin.adapter.ServiceAdapter;

import java.util.ArrayList;

/**
 * Fields are package-visible so the spinner and submit listeners created in onCreate can read and
 * set them.
 */
public class OServicesInput extends BaseActivity {
    ArrayList<com.norvalia.data.ServiceItem> serviceList;
    ServiceAdapter serviceAdapter;
    String serviceId;
    Button submitButton;
    int selectedPosition;
    TextInputLayout smsPinLayout;
    EditText custIdInput, billNoInput, refNoInput, mobileInput, emailInput, amountInput, pinInput;
    int amountValue;
    Spinner serviceSpinner;

    @Override
    public void onBackPressed() {

        // The drawer is closed first, so a back press while it is open stays on this screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent in = new Intent(OServicesInput.this, OfflineServicesOption.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing OfflineServicesOption to the top and
            // removes activities above it; finish() then drops this screen as well.
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oservicesinput);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.offlineservices) + "</font>"));
        // The id comes from the launching intent and is null if the "ServiceId" extra is absent.
        serviceId = getIntent().getStringExtra("ServiceId");

        serviceSpinner = (Spinner) findViewById(R.id.oService);
        custIdInput = (EditText) findViewById(R.id.cust_id_no);
        billNoInput = (EditText) findViewById(R.id.bill_no);
        refNoInput = (EditText) findViewById(R.id.name);
        mobileInput = (EditText) findViewById(R.id.mobile);
        emailInput = (EditText) findViewById(R.id.email);
        amountInput = (EditText) findViewById(R.id.amnt);
        pinInput = (EditText) findViewById(R.id.smspin);
        smsPinLayout = (TextInputLayout) findViewById(R.id.topuptransfer_smspin);
        submitButton = (Button) findViewById(R.id.btnoservices);

        serviceList = new ArrayList<>();

        // The layout and the field are shown or hidden together, so no empty input box remains
        // when no PIN is used.
        if(AppPrefs.isPinRequired()){
            smsPinLayout.setVisibility(View.VISIBLE);
            pinInput.setVisibility(View.VISIBLE);
        } else {
            smsPinLayout.setVisibility(View.GONE);
            pinInput.setVisibility(View.GONE);
        }

        // The empty list built above is replaced by the list this call returns.
        serviceList = getServiceList(serviceId,0);

        serviceAdapter = new ServiceAdapter(OServicesInput.this, R.layout.listview_raw, serviceList);
        serviceSpinner.setAdapter(serviceAdapter);
        serviceSpinner.setOnItemSelectedListener(new OServicesSpinnerListener(this));
        submitButton.setOnClickListener(new OServicesSubmitListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        // Users whose type is at or above the retailer type get the menu_rt menu; all others get
        // only the sign-out menu.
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
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.action_signout:
                signOut(OServicesInput.this);

                break;
            case R.id.action_recharge_status:
                showRechargeStatus(OServicesInput.this);
                break;
            default:
                break;
        }
        // Returns true for every item, including ids that match no case.
        return true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the progress indicator on pause so it does not stay visible after leaving the
        // screen.
        BasePage.hideProgress();
    }
}
