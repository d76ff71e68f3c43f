/*
 * Postpaid recharge form. onCreate reads the service id from resources, loads the stored user and
 * status levels used to pick the menu, and fetches operators with getOperatorList for type "po".
 * The operator spinner adapter is attached only once storage read and write permissions are held,
 * either right away or later in onRequestPermissionsResult. Spinner selection, touches on the
 * mobile field and the submit button go to PostpaidSpinnerListener, CustomerMobileTouchListener
 * and RechargeClickListener. As a RechargeCallback, it re-enables the submit button in loadPage
 * and, in onDismiss, also refreshes the page and clears the form.
 */
package com.gallelin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.MenuLevels;
import com.norvalia.model.AppPrefs;
import com.norvalia.data.ServiceItem;
import com.gallelin.adapter.OperatorSpinnerAdapter;
import com.gallelin.callback.RechargeCallback;
import com.gallelin.crash.UncaughtExceptionHandler;

import java.util.ArrayList;

/**
 * Fields are package-visible so the spinner, touch and click listeners built in onCreate can use
 * them.
 */
public class Postpaid extends BaseActivity implements RechargeCallback {

    ArrayList<ServiceItem> operators;
	
	Button submitButton;
    EditText mobileField, amountField, pinField;
    TextInputLayout pinLayout;
    Spinner operatorSpinner;

    String serviceId;
    /**
     * This code is passed to getOperatorList and is also prefixed to the error text if building
     * the adapter fails.
     */
    String serviceCode = "756";
    String selectedOperator;
    String serviceType;
    double pendingAmount;

    OperatorSpinnerAdapter operatorAdapter;
    AlertDialog.Builder dialogBuilder;
    AlertDialog.Builder confirmBuilder;
    com.norvalia.HelperLib.DatabaseHelper helper;

    @Override
    public void loadPage(int status) {
        // Only makes the button clickable again; the status argument is not read.
        submitButton.setClickable(true);
    }


    @Override
    public void onDismiss() {
        submitButton.setClickable(true);
        BasePage.refreshPage(this);
        // Re-setting the adapter returns the spinner to its first operator before the text fields
        // are cleared.
        operatorSpinner.setAdapter(operatorAdapter);
        mobileField.setText("");
        amountField.setText("");
        // The PIN field is cleared only when a PIN is in use, since it is hidden otherwise.
        if (AppPrefs.isPinRequired()) {
            pinField.setText("");
        }
        mobileField.requestFocus();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only request code 3 is handled. On RESULT_OK the number read from the returned data
        // fills the mobile field; a cancelled result leaves the field unchanged.
        switch (reqCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    String phoneno = getContactNumber(data);
                    mobileField.setText(phoneno);
                }
                break;
        }

    }
    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent in = new Intent(this, HomePage.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postpaid);
        // Installs the crash handler only if the current default is not already this type.
        if ( !(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(Postpaid.this));
        }
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_postpaidrecharge) + "</font>"));
        helper = new com.norvalia.HelperLib.DatabaseHelper(this);

        // The service id comes from a string resource, not from the intent.
        serviceId = getResources().getString(R.string.postpaidserviceid);

        mobileField = (EditText) findViewById(R.id.pCustomermobile);
        amountField = (EditText) findViewById(R.id.pAmount);
        pinField = (EditText) findViewById(R.id.pPin);
        pinLayout = (TextInputLayout) findViewById(R.id.pin);
        operatorSpinner = (Spinner) findViewById(R.id.oprList);

        if(("http://www.portal.example/mRechargeWSA/".toLowerCase()).contains("www.partner.example")){
            operatorSpinner.setVisibility(View.GONE);
        }

        dialogBuilder = new AlertDialog.Builder(this);
        confirmBuilder = new AlertDialog.Builder(this);

        try {
            // Levels are parsed only when both stored strings are non-empty; otherwise MenuLevels
            // keep their earlier values. A non-numeric value throws NumberFormatException, which
            // is logged; if only the second parse fails, userLevel has already been updated.
            if(!(AppPrefs.getUserLevel().equalsIgnoreCase("")) && !(AppPrefs.getStatusLevel().equalsIgnoreCase("")))
            {
                MenuLevels.userLevel = Integer.parseInt(AppPrefs.getUserLevel());

                MenuLevels.statusLevel = Integer.parseInt(AppPrefs.getStatusLevel());
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }



        operators = new ArrayList<>();
        // Replaces the empty list with the operators returned for service type "po".
        operators = getOperatorList(this, serviceId, "po", serviceCode);

        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        if (!BasePage.hasPermissions(Postpaid.this, PERMISSIONS)) {
            // Request code 1 matches the case handled in onRequestPermissionsResult, where the
            // adapter is then attached.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            operatorAdapter = new OperatorSpinnerAdapter(this, R.layout.spinner_item_row, operators, "po");
            operatorSpinner.setAdapter(operatorAdapter);
        }

        // The PIN layout and field are shown or hidden together based on the stored PIN setting.
        if(AppPrefs.isPinRequired()){
            pinLayout.setVisibility(View.VISIBLE);
            pinField.setVisibility(View.VISIBLE);
        } else {
            pinLayout.setVisibility(View.GONE);
            pinField.setVisibility(View.GONE);
        }

        // The button is looked up before any listener is set; loadPage and onDismiss rely on it
        // being non-null.
        submitButton = (Button) findViewById(R.id.button2);

        operatorSpinner.setOnItemSelectedListener(new PostpaidSpinnerListener(this));
        mobileField.setOnTouchListener(new CustomerMobileTouchListener(this));
        submitButton.setOnClickListener(new RechargeClickListener(this));
   }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        // Compares the levels parsed in onCreate: a user level at or above the status level gets
        // menu_rt, and any lower level gets only sign-out.
        if(MenuLevels.userLevel >= MenuLevels.statusLevel)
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
                signOut(this);
                break;

            case R.id.action_recharge_status:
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
        BasePage.hideProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        operatorAdapter = new OperatorSpinnerAdapter(this, R.layout.spinner_item_row, operators, "po");
                        operatorSpinner.setAdapter(operatorAdapter);
                    } catch (Exception ex) {
                        // The message is the service code followed by " - " and the generic error
                        // text, for example "756 - " plus that text.
                        showMessage(this, serviceCode + " - " + getString(R.string.error_occured), R.drawable.error);
                        ex.printStackTrace();
                    }
                } else {
                    // On denial no adapter is attached, so the spinner stays without operators
                    // until permission is granted on a later request.
                    showMessage(this, "Permission Compulsary for Image Save", R.drawable.error);
                }
                break;
            }
        }
    }
}
