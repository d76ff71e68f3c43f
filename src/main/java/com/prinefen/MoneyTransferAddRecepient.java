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

import com.norvalia.BasePage;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.beans.AppPrefs;
import com.norvalia.beans.BankItem;
import com.norvalia.interfaces.ActionCodeListener;
import com.prinefen.recipient.SearchableCardAdapter;
import com.prinefen.api.BankListManager;
import com.prinefen.model.ServiceConfig;

import java.util.ArrayList;

/**
 * Form for adding a recipient: bank, account number, IFSC, name and mobile. Verifying, saving and
 * updating the bank each use their own listener.
 */
public class MoneyTransferAddRecepient extends MoneyTransferMenu implements ActionCodeListener {

    ArrayList<BankItem> bankList;
    SearchableCardAdapter bankAdapter;
    ArrayList<BankItem> filterbankList;
    Button btnveriy, btnSubmit;
    EditText tacno, tifsc, tRecipient, tRecMobno;
    DatabaseHelper dbHelper;
    AutoCompleteTextView autoCompleteTextView_bank;
    TextInputLayout inputlayifsc, inputlayReceName, inputlayRecMobno;
    TextView txt_verifycharge;
    TextView txt_updatebank;
    CheckBox chkBxHVT;
    boolean blnLoadCustomerBankList = false;
    int transferMode;
    String selectedBankId = "" ;
    int pendingStep = 0;

    /**
     * Code 100 is passed back to the caller as the result code. Any other code returns RESULT_OK.
     * The screen finishes in both cases.
     */
    @Override
    public void onActionCode(int which_code) {
        if(which_code == 100) {

            setResult(100);

        }
        else {
            setResult(RESULT_OK);
        }

        finish();
    }
    /**
     * Back always returns RESULT_CANCELED, so the caller can tell it apart from a save.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

            setContentView(LayoutIds.moneytransfer_addrecepients);
            autoCompleteTextView_bank = (AutoCompleteTextView) findViewById(IdRes.autoCompleteBank);
            autoCompleteTextView_bank.requestFocus();
            tacno = (EditText) findViewById(IdRes.acno);
            tifsc = (EditText) findViewById(IdRes.ifsc);
            tRecipient = (EditText) findViewById(IdRes.rec_name);
            tRecMobno = (EditText) findViewById(IdRes.rec_mobno);
            btnveriy = (Button) findViewById(IdRes.btnVerify);
            btnSubmit = (Button) findViewById(IdRes.btnSubmit);
            txt_verifycharge = (TextView) findViewById(IdRes.txt_verifycharge);
            txt_updatebank = (TextView) findViewById(IdRes.updateBank);
            inputlayifsc = (TextInputLayout) findViewById(IdRes.intIFSC);
            inputlayReceName = (TextInputLayout) findViewById(IdRes.intName);
            inputlayRecMobno = (TextInputLayout) findViewById(IdRes.intMobNo);
            chkBxHVT = (CheckBox) findViewById(IdRes.chkbx_hvt);
            // The recipient mobile starts out as the stored mobile number.
            tRecMobno.setText(AppPrefs.getMobileNumber());


            bankList = new ArrayList<BankItem>();
            filterbankList = new ArrayList<BankItem>();
            dbHelper = new DatabaseHelper(this);
            // The verify charge shown is the value of ServiceConfig.getChannel(), in rupees.
            txt_verifycharge.setText("A/c Verify Charge Rs. " + ServiceConfig.getChannel());

            // Uses the cached bank table when it has rows. Otherwise the list is fetched, and
            // BankListResponseListener binds the adapter when the reply arrives.
            Cursor cursor = dbHelper.getTableData(DatabaseHelper.TABLE_BANK_LIST);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                bankList = getBankList(this);
                bankAdapter = new SearchableCardAdapter(this, LayoutIds.listview_raw, bankList);
                autoCompleteTextView_bank.setAdapter(bankAdapter);
            } else {
                loadBankList();
            }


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

        if (id == IdRes.action_signout) {

            Intent in = new Intent("drawer_menu");
            in.putExtra("menu_name", getResources().getString(StringResIds.btn_logout));

            LocalBroadcastManager.getInstance(this).sendBroadcast(in);
        } else if (id == IdRes.action_recharge_status) {
            new BasePage().showRechargeStatus(this);
        }
        return true;
    }

    /**
     * When offline, only a message is shown and no request is made. Exceptions are logged and
     * reported but not rethrown, so the screen stays open with an empty list.
     */
    public  void loadBankList(){

        try {
            if (BasePage.isInternetConnected(this)) {
                new BankListManager(this, new BankListResponseListener(this)).start("EKO_GetBankList");
            } else {
                BasePage.showMessage(this, getResources().getString(StringResIds.checkinternet), AlertType.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            app.crash.report.CrashReporter.logException(e);
        }
    }



}
