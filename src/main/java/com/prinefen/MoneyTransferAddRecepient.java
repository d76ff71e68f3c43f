/*
 * Runs the add-recipient screen. The bank is chosen from a searchable list built from the local
 * bank table, or fetched from the server when that table is empty. Its package-visible fields
 * (bankList, bankAdapter, selectedBankId, transferMode) are read and replaced by the listener
 * classes that handle the bank pick, account verification and saving. The screen always closes
 * through onActionCode with result 100 or RESULT_OK, except on back, which gives RESULT_CANCELED.
 */
package com.prinefen;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.model.AppPrefs;
import com.norvalia.model.BankInfo;
import com.norvalia.interfaces.ActionCodeListener;
import com.norvalia.interfaces.MyProfileUpdater;
import com.prinefen.interfaces.RecipientListUpdater;
import com.prinefen.model.TransferReport;
import com.prinefen.recipient.SearchableCardAdapter;
import com.prinefen.api.BankListManager;
import com.prinefen.model.ServiceConfig;

import java.util.ArrayList;

public class MoneyTransferAddRecepient extends MoneyTransferMenu implements ActionCodeListener, MyProfileUpdater, RecipientListUpdater {

    /**
     * Not final, because BankListResponseListener replaces this list and bankAdapter when the
     * server list arrives.
     */
    ArrayList<BankInfo> bankList;
    SearchableCardAdapter bankAdapter;
    ArrayList<BankInfo> filterbankList;
    Button btnveriy, btnSubmit;
    EditText tacno, tifsc, recipientNameInput, recipientMobileInput;
    DatabaseHelper dbHelper;
    AutoCompleteTextView autoCompleteTextView_bank;
    TextInputLayout inputlayifsc, inputlayReceName, inputlayRecMobno;
    TextView txt_verifycharge;
    TextView txt_updatebank;
    CheckBox chkBxHVT;
    boolean bankListLoaded = false;
    /**
     * VerifyAccountClickListener requires an IFSC code only when this equals 4.
     */
    int transferMode;
    /**
     * Stays empty until a bank is picked. Verification is refused while it is empty, even if the
     * bank field holds text.
     */
    String selectedBankId = "" ;
    int pendingStep = 0;

    @Override
    public void onActionCode(int which_code) {
        // Code 100 is passed through as the result code, and every other code closes with
        // RESULT_OK. Either way the screen finishes.
        if(which_code == 100) {

            setResult(100);

        }
        else {
            setResult(RESULT_OK);
        }

        finish();
    }
    /**
     * A recipient confirmed by OTP: the screen closes like onActionCode.
     */
    @Override
    public void onUpdate(int code) {
        onActionCode(code);
    }
    /**
     * Cancel in the recipient OTP dialog: the screen closes with code 100, so the send screen
     * reloads its list.
     */
    @Override
    public void loadRecipients(ArrayList<TransferReport> recipients, boolean reload) {
        onActionCode(100);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

            setContentView(R.layout.moneytransfer_addrecepients);
            autoCompleteTextView_bank = (AutoCompleteTextView) findViewById(R.id.autoCompleteBank);
            autoCompleteTextView_bank.requestFocus();
            tacno = (EditText) findViewById(R.id.acno);
            tifsc = (EditText) findViewById(R.id.ifsc);
            recipientNameInput = (EditText) findViewById(R.id.rec_name);
            recipientMobileInput = (EditText) findViewById(R.id.rec_mobno);
            btnveriy = (Button) findViewById(R.id.btnVerify);
            btnSubmit = (Button) findViewById(R.id.btnSubmit);
            txt_verifycharge = (TextView) findViewById(R.id.txt_verifycharge);
            txt_updatebank = (TextView) findViewById(R.id.updateBank);
            inputlayifsc = (TextInputLayout) findViewById(R.id.intIFSC);
            inputlayReceName = (TextInputLayout) findViewById(R.id.intName);
            inputlayRecMobno = (TextInputLayout) findViewById(R.id.intMobNo);
            chkBxHVT = (CheckBox) findViewById(R.id.chkbx_hvt);
            // The recipient mobile field starts with the mobile number kept in AppPrefs.
            recipientMobileInput.setText(AppPrefs.getMobileNumber());


            bankList = new ArrayList<BankInfo>();
            filterbankList = new ArrayList<BankInfo>();
            dbHelper = new DatabaseHelper(this);
            // The verify charge shown is the value of ServiceConfig.getVerifyCharge(), in rupees.
            txt_verifycharge.setText("A/c Verify Charge Rs. " + ServiceConfig.getVerifyCharge());

            // A non-empty local bank table is used directly. Otherwise the list is fetched, and
            // the bank field has no adapter until BankListResponseListener installs one.
            Cursor cursor = dbHelper.getTableData(DatabaseHelper.TABLE_BANK_LIST);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                bankList = getBankList(this);
                bankAdapter = new SearchableCardAdapter(this, R.layout.listview_raw, bankList);
                autoCompleteTextView_bank.setAdapter(bankAdapter);
            } else {
                loadBankList();
            }
            if (cursor != null) cursor.close();


            autoCompleteTextView_bank.setOnItemClickListener(new RecipientBankItemClickListener(this));


            txt_updatebank.setOnClickListener(new RecipientVerifyClickListener(this));

            btnSubmit.setOnClickListener(new RecipientSaveClickListener(this));

            btnveriy.setOnClickListener(new VerifyAccountClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.menu_rt, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_signout) {

            Intent in = new Intent("drawer_menu");
            in.putExtra("menu_name", getResources().getString(StringResIds.btn_logout));

            LocalBroadcastManager.getInstance(this).sendBroadcast(in);
        } else if (id == R.id.action_recharge_status) {
            new BasePage().showRechargeStatus(this);
        }
        return true;
    }

    /**
     * Needs a connection; without one it only shows a message and no list is loaded. Errors while
     * starting the request are printed and logged to CrashReporter, not shown to the user.
     */
    public  void loadBankList(){

        try {
            if (BasePage.isInternetConnected(this)) {
                new BankListManager(this, new BankListResponseListener(this)).start("EKO_GetBankList");
            } else {
                BasePage.showMessage(this, getResources().getString(StringResIds.checkinternet), R.drawable.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }



}
