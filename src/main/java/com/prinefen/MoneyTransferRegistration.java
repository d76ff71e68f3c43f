/*
 * Sender registration form. onCreate binds the fields, fills them from AppPrefs, ServiceConfig and
 * today's date, loads the state list from the local database and preselects the saved state.
 * Clicks on the KYC button, the date of birth view and the submit button go to
 * RegistrationClickListener, RegistrationDateClickListener and RegistrationSubmitListener, each of
 * which receives this activity. The KYC step runs as a separate activity that openKycDetail starts
 * for result; onActivityResult stores its status in kycStatus and marks the KYC button on success.
 */
package com.prinefen;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.adapter.StateListAdapter;
import com.norvalia.model.AppPrefs;
import com.norvalia.model.StateItem;
import com.prinefen.model.ServiceConfig;

import java.util.ArrayList;
import java.util.Calendar;

public class MoneyTransferRegistration extends MoneyTransferMenu {
    Button kycButton, submitButton;
    TextView dobView;
    EditText customerName, customerMobile, senderAddress, senderPincode, senderCity,
            senderDistrict, senderArea;
    Spinner stateSpinner;

    ArrayList<StateItem> stateList;
    /**
     * Stays 0 until a KYC reply arrives. onActivityResult then overwrites it with the returned
     * "status" extra, which also defaults to 0 when absent.
     */
    int kycStatus = 0;

    String addressText, pincodeText, cityText, districtText, areaText, dateText;

    int calendarYear, calendarMonth, calendarDay, selectedYear, selectedMonth, selectedDay;

    Calendar calendar;
    DatePickerDialog datePicker;

    /**
     * Passes "from" = "MTR" to the KYC screen. It uses AppConstants.kycRequestCode, the same code
     * onActivityResult matches to recognise the reply.
     */
    void openKycDetail(){
        Intent intent = new Intent(this, MoneyTransferAddKYCDetail.class);
        intent.putExtra("from","MTR");
        startActivityForResult(intent, AppConstants.kycRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. resultCode is never examined; only the "status" extra
        // counts.
        if (requestCode == AppConstants.kycRequestCode) {
            kycStatus = data.getIntExtra("status", 0);

            // Only the success status changes the UI, by drawing a check icon at the button's
            // left. Any other status leaves the button as it was.
            if(kycStatus == AppConstants.kycSuccessStatus){
                int icon = R.drawable.correct;
                Drawable img = getResources().getDrawable(icon);
                kycButton.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // resetSenderFields, inherited rather than declared here, runs before the result is set
        // and the screen closes.
        resetSenderFields();
        setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneytransfer_registration);

        kycButton = (Button) findViewById(R.id.btn_kyc);
        submitButton = (Button) findViewById(R.id.btnSubmit);

        customerName = (EditText) findViewById(R.id.cust_name);
        customerMobile = (EditText) findViewById(R.id.cust_mobno);
        senderAddress = (EditText) findViewById(R.id.SenderAddr1);
        senderPincode = (EditText) findViewById(R.id.SenderPincode);
        senderCity = (EditText) findViewById(R.id.SenderCity);
        senderDistrict = (EditText) findViewById(R.id.SenderDistrict);
        senderArea = (EditText) findViewById(R.id.SenderArea);
        stateSpinner = (Spinner) findViewById(R.id.senderState);
        dobView = (TextView) findViewById(R.id.sender_dob);

        stateList = new ArrayList<>();

        BasePage basePage = new BasePage();
        // Replaces the empty list created just above with the rows of DatabaseHelper.stateTable.
        stateList = basePage.getStateList(MoneyTransferRegistration.this, DatabaseHelper.stateTable);

        ArrayAdapter<StateItem> stateAdapter = new StateListAdapter(MoneyTransferRegistration.this, R.layout.listview_raw, stateList);
        stateAdapter.notifyDataSetChanged();
        stateSpinner.setAdapter(stateAdapter);

        calendar = Calendar.getInstance();
        calendarYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added before the value is shown.
        calendarMonth = calendar.get(Calendar.MONTH) + 1;
        calendarDay = calendar.get(Calendar.DATE);

        selectedYear = calendarYear;
        selectedMonth = calendarMonth;
        selectedDay = calendarDay;

        senderAddress.setText(AppPrefs.getAddress());
        // District, city and area all start from the same stored value, AppPrefs.getCity().
        senderDistrict.setText(AppPrefs.getCity());
        senderCity.setText(AppPrefs.getCity());
        senderArea.setText(AppPrefs.getCity());
        senderPincode.setText(AppPrefs.getPincode());

        // Pads month and day to two digits so the date reads yyyy/MM/dd: month 3 becomes "03",
        // while 11 stays "11".
        String month = selectedMonth + "";
        if (month.length() == 1) {
            month = "0" + selectedMonth;
        }
        String day = selectedDay + "";
        if (day.length() == 1) {
            day = "0" + selectedDay;
        }

        dateText = selectedYear + "/" + month + "/" +  day;
        // The mobile field starts with ServiceConfig.getCustomerMobile().
        customerMobile.setText(ServiceConfig.getCustomerMobile());

        dobView.setText(dateText);

        boolean isStateSelected = false;
        int listPosition = 0;

        // preselect the state saved for the user
        for (int i = 0; i < stateList.size(); i++) {
            // The loop stops at the first state whose id equals the saved id. If none matches,
            // listPosition stays 0 and the first state is selected.
            if (stateList.get(i).getStateId() == AppPrefs.getStateId()) {
                listPosition = i;
                isStateSelected = true;
            }

            if (isStateSelected) break;
        }

        stateSpinner.setSelection(listPosition);

        kycButton.setOnClickListener(new RegistrationClickListener(this));

        dobView.setOnClickListener(new RegistrationDateClickListener(this));

        submitButton.setOnClickListener(new RegistrationSubmitListener(this));
    }

    /**
     * Field initialisers run when the object is built, before onCreate, whatever their position in
     * the class, so both of these start empty.
     */
    String nameText = "";
    String mobileText = "";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_rt, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        BasePage basePage;

        // Sign-out sends a local "drawer_menu" broadcast that carries the logout label as
        // "menu_name". Unlike the send screen, this screen is not finished here.
        if (id == R.id.action_signout) {
            Intent intent = new Intent("drawer_menu");
            intent.putExtra("menu_name", this.getResources().getString(StringResIds.btn_logout));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (id == R.id.action_recharge_status) {
            basePage = new BasePage();
            basePage.openRechargeStatus(MoneyTransferRegistration.this);
        }
        // Returns true for every item, whether it was handled or not.
        return true;
    }
}
