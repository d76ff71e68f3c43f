/*
 * Builds the member registration form and, when it opens, loads its choice lists from the server.
 * Four ItemListTask fetches start in onCreate, each naming the id and name keys of its items. The
 * discount, group and state lists go through SpinnerFill into their spinners, while the scheme
 * list goes to SchemeListCallback. RegistrationSubmitListener handles the submit, and Back returns
 * to HomePage.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.gallelin.adapters.SpinnerItemAdapter;
import com.norvalia.callbacks.ItemListCallback;
import com.norvalia.model.SpinnerItem;
import com.norvalia.tasks.ItemListTask;

import java.util.ArrayList;

/**
 * Registers a new downline member. The discount pattern, group and state choices come from the
 * server; a scheme choice is offered when the server has schemes (SchemeListCallback).
 */
public class Registration extends BaseActivity {
    /**
     * Static, so they hold the views of the most recently created Registration screen; each
     * onCreate binds them again.
     */
    static Spinner discountSpinner, groupSpinner, schemeSpinner, stateSpinner;

    Button submitButton;
    EditText firmNameInput, firstNameInput, lastNameInput, mobileInput, emailInput, addressInput, cityInput, pincodeInput;
    View schemeContainer;
    boolean schemeEnabled;
    String email, firstName, lastName, firmName, mobileNo, discountCode, schemeId = "";
    int groupId;
    /**
     * Each list backs one spinner. SpinnerFill appends to it, so a second delivery for the same
     * spinner would add its items again.
     */
    ArrayList<SpinnerItem> discountList = new ArrayList<>(), groupList = new ArrayList<>(),
            stateList = new ArrayList<>(), schemeList = new ArrayList<>();
    SpinnerItem selectedScheme;
    SpinnerItemAdapter schemeAdapter;

    /** Fills one spinner's list with the items the server sent. */
    class SpinnerFill implements ItemListCallback {
        final Spinner spinner;
        final ArrayList<SpinnerItem> list;

        SpinnerFill(Spinner spinner, ArrayList<SpinnerItem> list) {
            this.spinner = spinner;
            this.list = list;
        }

        @Override
        public void onMemberListReceived(ArrayList<SpinnerItem> items) {
            // Items are appended to the list field instead of replacing it. A new adapter is set
            // each time, so the spinner shows the whole list.
            list.addAll(items);
            spinner.setAdapter(new SpinnerItemAdapter(Registration.this, R.layout.listview_raw, list));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        // The title is wrapped in a font tag and parsed with Html.fromHtml, so it shows in white
        // over the colour set above.
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_Registration) + "</font>"));

        firmNameInput = (EditText) findViewById(R.id.reg_firm);
        firstNameInput = (EditText) findViewById(R.id.reg_fname);
        lastNameInput = (EditText) findViewById(R.id.reg_lname);
        mobileInput = (EditText) findViewById(R.id.reg_mobile);
        emailInput = (EditText) findViewById(R.id.reg_email);
        addressInput = (EditText) findViewById(R.id.reg_address);
        cityInput = (EditText) findViewById(R.id.reg_city);
        pincodeInput = (EditText) findViewById(R.id.reg_pincode);
        discountSpinner = (Spinner) findViewById(R.id.reg_discount);
        groupSpinner = (Spinner) findViewById(R.id.reg_group);
        stateSpinner = (Spinner) findViewById(R.id.reg_state);
        schemeSpinner = (Spinner) findViewById(R.id.reg_scheme);
        schemeContainer = findViewById(R.id.reg_scheme_layout);
        submitButton = (Button) findViewById(R.id.reg_submit);
        submitButton.setOnClickListener(new RegistrationSubmitListener(this));

        // Each fetch names its web method and the keys of its items; for example, GetStateList
        // items are read by STATEID and STATENAME. Each callback fills only its own spinner and
        // list.
        new ItemListTask(this, new SpinnerFill(discountSpinner, discountList), "PATTERNID", "PATTERNNAME").fetch("GetPatternList");
        new ItemListTask(this, new SpinnerFill(groupSpinner, groupList), "GROUPID", "GROUPNAME").fetch("GetGroupList");
        new ItemListTask(this, new SpinnerFill(stateSpinner, stateList), "STATEID", "STATENAME").fetch("GetStateList");
        // Schemes do not go through SpinnerFill; SchemeListCallback is given the whole screen
        // instead of one spinner and list.
        new ItemListTask(this, new SchemeListCallback(this), "SCHEMEID", "SCHEMENAME").fetch("GetSchemeList");
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, HomePage.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomePage and closes the screens above
        // it. finish() ends this screen either way.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
