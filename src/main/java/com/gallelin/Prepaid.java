/*
 * Prepaid recharge screen that builds the form, loads the operator list and attaches the spinner,
 * touch and submit listeners kept in separate classes. The operator adapter is attached only when
 * storage permission is held, either straight away in onCreate or after request code 1 is granted
 * in onRequestPermissionsResult. Stored commission and recharge-type preferences overwrite two
 * AppConfig globals, and those decide which options menu is inflated. As a RechargeCallback, the
 * screen re-enables its submit button on loadPage. On onDismiss it also clears the form and
 * reattaches the adapter.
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
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppConfig;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.LibraryHelper;
import com.norvalia.model.AppPrefs;
import com.norvalia.data.ServiceItem;
import com.gallelin.adapter.OperatorSpinnerAdapter;
import com.gallelin.callback.RechargeCallback;
import com.gallelin.crash.UncaughtExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;

public class Prepaid extends BaseActivity implements RechargeCallback {

    boolean isProcessing;
    String serviceTitle, serviceId;
    Button submitButton,offerButton;
    EditText mobileField, amountField, pinField;
    double rechargeAmount;
    ArrayList<ServiceItem> operatorList;
    OperatorSpinnerAdapter operatorAdapter;
    RadioButton radioOption0, radioOption1;

    LinearLayout rechargeTypeLayout;
    public static String[] operatorTypeIds = {"1","4","3","5","6","9","17","18"};
    LibraryHelper helperLib;
    Spinner operatorSpinner;
    TextInputLayout pinLayout;
    AlertDialog.Builder alertBuilder, confirmBuilder;
    String customerId = "", lastAmount = "", statusText;
    /**
     * Prefixed to the generic error text when building the operator adapter fails, and also passed
     * to getOperatorList.
     */
    String errorCode = "555";

    /**
     * True when any element equals value by String.equals: isInArray(operatorTypeIds, "5") is true
     * and "2" is false. A null array throws NullPointerException inside Arrays.asList.
     */
    public static boolean isInArray(String[] array, String value) {
        return Arrays.asList(array).contains(value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepaid);
        // The crash handler is installed only when the current default is not already this app's
        // UncaughtExceptionHandler, so reopening the screen leaves an existing one in place.
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(currentHandler instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>"+getResources().getString(R.string.lbl_prepaidrecharge)+"</font>"));
        helperLib = new LibraryHelper(this);
        serviceId = getResources().getString(R.string.prepaidserviceid);
        radioOption0 = (RadioButton) findViewById(R.id.radio0);
        radioOption1 = (RadioButton) findViewById(R.id.radio1);
        mobileField = (EditText) findViewById(R.id.pCustomermobile);
        amountField = (EditText) findViewById(R.id.pAmount);
        pinField = (EditText) findViewById(R.id.pPin);
        pinLayout = (TextInputLayout) findViewById(R.id.pin);
        operatorSpinner = (Spinner) findViewById(R.id.oprList);
        rechargeTypeLayout = (LinearLayout) findViewById(R.id.rtypeRadio);
        offerButton = (Button) findViewById(R.id.btnRoffer);

        String melkoStr = "http://www.rechargeapp.example/mRechargeWSA/".toLowerCase();
        if (melkoStr.contains("www.partnerapp.example")) {
            operatorSpinner.setVisibility(android.view.View.GONE);
        }
        operatorList = new ArrayList<>();
        // getOperatorList replaces the freshly created empty list, and the adapter built later
        // wraps whatever it returns.
        operatorList = getOperatorList(this, serviceId,"pr",errorCode);

        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Without both storage permissions, attaching the adapter waits for
        // onRequestPermissionsResult with request code 1; otherwise it happens here.
        if(!BasePage.hasPermissions(Prepaid.this, PERMISSIONS)){
            ActivityCompat.requestPermissions(Prepaid.this, PERMISSIONS, 1 );
        } else {
            operatorAdapter = new OperatorSpinnerAdapter(Prepaid.this, R.layout.spinner_item_row, operatorList,"pr");
            operatorSpinner.setAdapter(operatorAdapter);
        }

        try {
            // Both preferences must be non-empty before either global is overwritten. Parsing runs
            // in order, so "2" then "x" sets COMMISSION_TYPE to 2, throws, and leaves
            // PREPAID_RECHARGE_TYPE unchanged; the exception is logged and the screen keeps
            // loading.
            if (!AppPrefs.getCommissionType().equalsIgnoreCase("") && !AppPrefs.getPrepaidRechargeType().equalsIgnoreCase("")) {
                AppConfig.COMMISSION_TYPE = Integer.parseInt(AppPrefs.getCommissionType());
                AppConfig.PREPAID_RECHARGE_TYPE=Integer.parseInt(AppPrefs.getPrepaidRechargeType());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }

        alertBuilder = new AlertDialog.Builder(this);
        confirmBuilder = new AlertDialog.Builder(this);

        // rechargeTypeEnabled decides whether the recharge-type radio row is shown at all.
        if (rechargeTypeEnabled){
            rechargeTypeLayout.setVisibility(android.view.View.VISIBLE);
        }else{
            rechargeTypeLayout.setVisibility(android.view.View.GONE);
        }

        operatorSpinner.setOnItemSelectedListener(new PrepaidOperatorSelectedListener(this));

        mobileField.setOnTouchListener(new PrepaidMobileTouchListener(this));

        amountField.setOnTouchListener(new PrepaidAmountTouchListener(this));

        // The PIN field and its layout are shown or hidden together, following the stored
        // PIN-required preference.
        if (AppPrefs.isPinRequired()) {
            pinLayout.setVisibility(android.view.View.VISIBLE);
            pinField.setVisibility(android.view.View.VISIBLE);
        } else {
            pinLayout.setVisibility(android.view.View.GONE);
            pinField.setVisibility(android.view.View.GONE);
        }

        submitButton = (Button) findViewById(R.id.button4);
        submitButton.setOnClickListener(new PrepaidSubmitClickListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Example: COMMISSION_TYPE 2 and PREPAID_RECHARGE_TYPE 1 inflate menu_rt, while 1 and 2
        // inflate menu_signout.
        if (AppConfig.COMMISSION_TYPE >= AppConfig.PREPAID_RECHARGE_TYPE){
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_rt, menu);
            return true;

        }else{
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_signout, menu);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, handled or not, is reported as consumed by returning true.
        switch (item.getItemId()) {
            case R.id.action_signout:
                signOut(this);
                return true;
            case R.id.action_recharge_status:
                openRechargeStatus(this);
                return true;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared progress dialog is dismissed whenever the screen pauses.
        BasePage.dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; otherwise the screen starts HomePage with CLEAR_TOP,
        // which removes activities above an existing HomePage, and finishes itself.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent activityChangeIntent = new Intent(this, HomePage.class);
            activityChangeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(activityChangeIntent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 3 carries a picked contact; only a successful result fills the mobile
            // field with the number getContactNumber extracts.
            case (3): {
                if (resultCode == Activity.RESULT_OK) {
                    String nbr = getContactNumber(data);
                    mobileField.setText(nbr);
                }
                break;
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first grant result, for write access, is checked. Building the adapter
                // is wrapped, so a failure shows "555 - " followed by the error text instead of
                // crashing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {
                        operatorAdapter = new OperatorSpinnerAdapter(Prepaid.this, R.layout.spinner_item_row, operatorList,"pr");
                        operatorSpinner.setAdapter(operatorAdapter);
                    } catch (Exception e) {
                        BasePage.showMessage(Prepaid.this, errorCode + " - " + getResources().getString(R.string.error_occured), R.drawable.error);
                        e.printStackTrace();
                    }
                } else {
                    // A denial leaves the spinner without an adapter and only shows a message.
                    BasePage.showMessage(Prepaid.this,"Permission Compulsary for Image Save",R.drawable.error);
                }
                return;
            }
        }
    }

    @Override
    public void onDismiss() {
        // Setting the adapter again moves the spinner back to its first entry. The customer ID,
        // mobile, amount and PIN are then cleared and focus returns to the mobile field.
        submitButton.setClickable(true);
        BasePage.closeProgressDialog(this);
        operatorSpinner.setAdapter(operatorAdapter);
        mobileField.setText("");
        amountField.setText("");
        customerId = "";
        pinField.setText("");
        mobileField.requestFocus();
    }

    @Override
    public void loadPage(int status) {
        // The status argument is ignored; only the submit button is made clickable again.
        submitButton.setClickable(true);
    }
}
