/*
 * Drives the first step of a new DTH connection as a chain of server lookups. Creation blanks the
 * shared GlobalData and DthActivationData values, then requests the operator list; bindDthList
 * shows GlobalData.dthItems once they are filled. Choosing an operator loads its regions,
 * packages, boxes and languages through GetDthOptions, and loadPlans asks GetDthPlans for the
 * chosen combination with a Select entry first. Choices are kept in static fields on GlobalData
 * and DthActivationData, and the screen finishes when the customer step returns RESULT_OK.
 */
package com.gallelin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.DthActivationData;
import com.norvalia.GlobalData;
import com.norvalia.beans.DthItem;
import com.norvalia.request.DthListRequest;
import com.norvalia.request.SoapTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * New DTH connection, first step: operator, region, package, set-top box, language, number of
 * connections and plan; Next opens the customer's details (DTHActivation_customer), which sends
 * the request.
 */
public class DTHActivation_connection extends BaseActivity {
    /**
     * Matched in onActivityResult; only a result under this code with RESULT_OK closes the screen.
     */
    int customerRequestCode = 7;
    Spinner operatorSpinner, primarySpinner, secondarySpinner, tertiarySpinner, languageSpinner, planSpinner;
    TextView planNameText, planAmountText, planDetailsText;
    View planDetailsLayout;
    DthActivationData.Option primaryOption, secondaryOption, tertiaryOption;
    DthActivationData.Plan selectedPlan;
    /**
     * Parallel to the language spinner's names, so a spinner position indexes straight into it.
     */
    ArrayList<DthItem> languages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dthactivation_connection);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_dthactivation) + "</font>"));

        operatorSpinner = (Spinner) findViewById(R.id.dthOperator);
        primarySpinner = (Spinner) findViewById(R.id.dthRegion);
        secondarySpinner = (Spinner) findViewById(R.id.dthPackage);
        tertiarySpinner = (Spinner) findViewById(R.id.dthBox);
        languageSpinner = (Spinner) findViewById(R.id.dthLanguage);
        planSpinner = (Spinner) findViewById(R.id.dthPlan);
        planNameText = (TextView) findViewById(R.id.planName);
        planAmountText = (TextView) findViewById(R.id.planAmount);
        planDetailsText = (TextView) findViewById(R.id.planDetails);
        planDetailsLayout = findViewById(R.id.planDetailsLayout);

        // The shared values are blanked on every creation so nothing chosen on an earlier visit
        // goes out with this connection; the box is reset to null, not to an empty string.
        GlobalData.dthOperator = GlobalData.dthRegion = GlobalData.dthPackage = GlobalData.dthLanguage = "";
        GlobalData.dthConnectionCount = "";
        GlobalData.dthBox = null;
        DthActivationData.primaryId = DthActivationData.secondaryId = DthActivationData.tertiaryId = DthActivationData.planId = "";

        ((RadioGroup) findViewById(R.id.connectionCount)).setOnCheckedChangeListener(new DthPackageListener(this));
        primarySpinner.setOnItemSelectedListener(new DthPrimaryItemSelectListener(this));
        secondarySpinner.setOnItemSelectedListener(new DthSecondaryItemSelectListener(this));
        tertiarySpinner.setOnItemSelectedListener(new DthTertiaryItemSelectListener(this));
        planSpinner.setOnItemSelectedListener(new DthPlanSelectListener(this));
        languageSpinner.setOnItemSelectedListener(new Selection() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GlobalData.dthLanguage = languages.get(position).getId();
            }
        });
        operatorSpinner.setOnItemSelectedListener(new Selection() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions match GlobalData.dthItems because bindDthList fills the spinner from
                // that list in order; every selection reloads the options.
                GlobalData.dthOperator = GlobalData.dthItems.get(position).getId();
                loadOptions();
            }
        });
        findViewById(R.id.btnDthNext).setOnClickListener(new DthActivationClickListener(this));

        // Without a connection the operator list is not requested and an error is shown, leaving
        // every spinner empty.
        if (BasePage.isInternetAvailable(this)) {
            new DthListRequest(this, new DthListCallback(this)).execute("GetDthOperatorList");
        } else {
            BasePage.showMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
        }
    }

    /** Shows the operators of GlobalData.dthItems. */
    void bindDthList() {
        ArrayList<String> names = new ArrayList<>();
        // Names are added in list order, keeping spinner positions equal to indexes of
        // GlobalData.dthItems.
        for (DthItem item : GlobalData.dthItems) names.add(item.getName());
        operatorSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    /** The chosen operator's regions, packages, boxes and languages (GetDthOptions). */
    void loadOptions() {
        new SoapTask(this) {
            @Override
            protected String fields() {
                // The request carries only the chosen operator id.
                return tag("OPERATORID", GlobalData.dthOperator);
            }

            @Override
            protected void onReply(JSONObject mrresp) throws Exception {
                // Any STCODE other than 0 shows STMSG as the error and leaves the earlier spinners
                // and languages as they were.
                if (!mrresp.getString("STCODE").equals("0")) {
                    BasePage.showMessage(context, mrresp.getString("STMSG"), R.drawable.error);
                    return;
                }
                // On success STMSG is an object holding the four arrays; a missing key throws out
                // of onReply.
                JSONObject options = mrresp.getJSONObject("STMSG");
                DthActivationData.primaryOptions = options(options.getJSONArray("REGIONS"));
                DthActivationData.secondaryOptions = options(options.getJSONArray("PACKAGES"));
                DthActivationData.tertiaryOptions = options(options.getJSONArray("BOXES"));
                // Old languages are cleared before the new ones go in so positions line up with
                // the new names.
                languages.clear();
                JSONArray list = options.getJSONArray("LANGUAGES");
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    DthItem item = new DthItem();
                    item.setId(list.getJSONObject(i).getString("ID"));
                    item.setName(list.getJSONObject(i).getString("NAME"));
                    languages.add(item);
                    names.add(item.getName());
                }
                // New adapters replace the old ones, so choices made for the previous operator
                // drop out of the spinners.
                primarySpinner.setAdapter(adapter(DthActivationData.primaryOptions));
                secondarySpinner.setAdapter(adapter(DthActivationData.secondaryOptions));
                tertiarySpinner.setAdapter(adapter(DthActivationData.tertiaryOptions));
                languageSpinner.setAdapter(adapter(names));
            }

            // run is declared on the anonymous task and called on it at once, so the request goes
            // out as soon as the task is built.
            void run() {
                send("GetDthOptions");
            }
        }.run();
    }

    /** The plans for the chosen operator, region, package and box (GetDthPlans). */
    void loadPlans() {
        // primaryOption, secondaryOption and tertiaryOption must already be set, since their names
        // are read here with no null check.
        GlobalData.dthRegion = primaryOption.getName();
        GlobalData.dthPackage = secondaryOption.getName();
        GlobalData.dthBox = tertiaryOption.getName();
        new SoapTask(this) {
            @Override
            protected String fields() {
                // Names the operator plus the ids of the chosen region, package and box.
                return tag("OPERATORID", GlobalData.dthOperator) + tag("REGIONID", DthActivationData.primaryId)
                        + tag("PACKAGEID", DthActivationData.secondaryId) + tag("BOXID", DthActivationData.tertiaryId);
            }

            @Override
            protected void onReply(JSONObject mrresp) throws Exception {
                ArrayList<DthActivationData.Plan> plans = new ArrayList<>();
                // Position 0 is a Select entry with an empty id, so three plans from the server
                // give a spinner of four.
                plans.add(new DthActivationData.Plan("", "Select", "", ""));
                JSONArray list = items(mrresp);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject p = list.getJSONObject(i);
                    plans.add(new DthActivationData.Plan(p.getString("PLANID"), p.getString("PLANNAME"),
                            p.getString("AMOUNT"), p.getString("DETAILS")));
                }
                // The same list, Select entry included, is also kept in DthActivationData.plans.
                DthActivationData.plans = plans;
                planSpinner.setAdapter(adapter(plans));
            }

            void run() {
                send("GetDthPlans");
            }
        }.run();
    }

    <T> ArrayAdapter<T> adapter(ArrayList<T> items) {
        return new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items);
    }

    /**
     * Turns each element's ID and NAME into an Option in order; a missing key throws JSONException
     * to the caller.
     */
    static ArrayList<DthActivationData.Option> options(JSONArray list) throws Exception {
        ArrayList<DthActivationData.Option> options = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            options.add(new DthActivationData.Option(list.getJSONObject(i).getString("ID"), list.getJSONObject(i).getString("NAME")));
        }
        return options;
    }

    /** The customer step sent the request: the connection is done. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves this screen open with its choices.
        if (requestCode == customerRequestCode && resultCode == RESULT_OK) finish();
    }

    /**
     * Supplies an empty onNothingSelected, so the listeners above only write onItemSelected.
     */
    abstract static class Selection implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
