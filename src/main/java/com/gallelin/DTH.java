/*
 * Builds the online DTH recharge form from the local operator list for the DTH service id. Submit
 * checks the fields through RechargeForm, which confirms and sends a DthRecharge request. As the
 * RechargeCallback, this screen clears the form in onDismiss and re-enables submit in loadPage.
 * The menu offers sign-out and, for retailer-level users, recharge status; Back closes an open
 * drawer before returning home.
 */
package com.gallelin;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.gallelin.adapter.OperatorSpinnerAdapter;
import com.gallelin.callback.RechargeCallback;
import com.norvalia.AppData;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;

/**
 * Online DTH recharge: operator, subscriber id, amount and (when required) PIN, sent as
 * DthRecharge. Reached from the home grid; Back returns to HomePage.
 */
public class DTH extends BaseActivity implements RechargeCallback {
    /**
     * Kept so onDismiss can reattach the same operator list.
     */
    OperatorSpinnerAdapter serviceAdapter;
    String serviceName, serviceType;
    Spinner operatorSpinner;
    EditText subscriberField, amountField, pinField;
    Button submitButton;
    AlertDialog.Builder confirmBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dth);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_dthrecharge) + "</font>"));

        operatorSpinner = (Spinner) findViewById(R.id.oprList);
        subscriberField = (EditText) findViewById(R.id.pCustomermobile);
        amountField = (EditText) findViewById(R.id.pAmount);
        pinField = (EditText) findViewById(R.id.pPin);
        submitButton = (Button) findViewById(R.id.button4);
        // The customer-id / mobile choice belongs to the SMS form that shares this layout.
        ((View) findViewById(R.id.radio0).getParent()).setVisibility(View.GONE);
        subscriberField.setHint(R.string.subscriberid);
        // The PIN field is shown only when the stored preference asks for a PIN; when hidden it
        // stays empty.
        pinField.setVisibility(AppPrefs.isPinRequired() ? View.VISIBLE : View.GONE);
        confirmBuilder = new AlertDialog.Builder(this);

        // Operators come from the local service table; a read error is reported with code 655.
        serviceAdapter = new OperatorSpinnerAdapter(this, R.layout.spinner_item_row,
                getOperatorList(this, getResources().getString(R.string.dthserviceid), "pr", "655"), "pr");
        operatorSpinner.setAdapter(serviceAdapter);
        operatorSpinner.setOnItemSelectedListener(new DthItemSelectedListener(this));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless RechargeForm.isValid accepts the fields.
                if (RechargeForm.isValid(DTH.this, subscriberField, 0, R.string.plsentercustid, amountField,
                        operatorSpinner, pinField)) {
                    // The operator is taken from the adapter at the spinner's position; subscriber
                    // id and amount are trimmed, the PIN is not.
                    RechargeForm.confirmAndSend(DTH.this, DTH.this, confirmBuilder,
                            serviceAdapter.getItem(operatorSpinner.getSelectedItemPosition()),
                            subscriberField.getText().toString().trim(), amountField.getText().toString().trim(),
                            pinField.getText().toString(), "0", "DthRecharge");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Users whose type is at or above the retailer type get menu_rt, others only the sign-out
        // menu.
        getMenuInflater().inflate(AppData.userType >= AppData.retailerType ? R.menu.menu_rt : R.menu.menu_signout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_signout) signOut(this);
        else if (item.getItemId() == R.id.action_recharge_status) openRechargeStatus(this);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A progress dialog left by a pending request is closed once the screen leaves the
        // foreground.
        BasePage.closeProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; drawerLayout is checked for null on screens without a
        // drawer.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(this, HomePage.class);
            // CLEAR_TOP removes the screens above an existing HomePage instead of stacking another
            // copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /** Clears the form after an answered recharge. */
    @Override
    public void onDismiss() {
        // Setting the adapter again returns the spinner to its first operator.
        operatorSpinner.setAdapter(serviceAdapter);
        subscriberField.setText("");
        amountField.setText("");
        pinField.setText("");
        subscriberField.requestFocus();
    }

    @Override
    public void loadPage(int page) {
        // Submit is made clickable again when the recharge flow calls back.
        submitButton.setClickable(true);
    }
}
