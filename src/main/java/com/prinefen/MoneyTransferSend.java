/*
 * Sender screen that loads the customer and the recipient list from the server and shows the
 * recipients in a ListView. loadCustomer starts a customer-login request with a SendListCallback
 * as soon as the layout is set. loadRecipients either repeats that request with a
 * SendListForwarder or, when given a list, hands it to updateRecipients. The recipients field,
 * sometimes filled from the static TransferReport transfer list, feeds the RecipientAdapter built
 * in setupRecipientAdapter. A local "goBack" receiver is held from onCreate until onDestroy.
 */
package com.prinefen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.AppConstants;
import com.norvalia.BasePage;
import com.prinefen.recipient.RecipientAdapter;
import com.prinefen.interfaces.RecipientListUpdater;
import com.prinefen.model.TransferReport;
import com.prinefen.api.LoginManager;

import java.util.ArrayList;


public class MoneyTransferSend extends MoneyTransferMenu implements RecipientListUpdater{

    TextView custNameView, limitView, currencyView, statusView, custMobileView, bcLimitView, noRecipientsView;
    ImageView addRecipientIcon;
    Button kycButton;
    ListView recipientList;

    RecipientAdapter recipientAdapter;
    BasePage basePage;

    /**
     * Null until a list arrives from onActivityResult or updateRecipients; setupRecipientAdapter
     * wraps whatever it holds at that moment.
     */
    ArrayList<TransferReport> recipients = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only replies to the recipient request code are handled. Result code 100 triggers a fresh
        // server load. Any other result reuses the static transfer list when it has entries, and
        // leaves the screen unchanged when that list is null or empty.
        if (requestCode == AppConstants.recipientRequestCode) {
            if (resultCode == 100) {
                loadRecipients(null, true);
            } else if (com.prinefen.model.TransferReport.getTransferList() != null && !com.prinefen.model.TransferReport.getTransferList().isEmpty()){
                recipientList.setVisibility(View.VISIBLE);

                // Takes the list returned by TransferReport.getTransferList() as the recipients,
                // then builds a fresh adapter over it.
                recipients = com.prinefen.model.TransferReport.getTransferList();
                setupRecipientAdapter();
            }
        }
    }

    /**
     * Registered for "goBack" in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver goBackReceiver = new SendRefreshReceiver(this);

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        this.finish();
    }

    /**
     * Creates a new adapter on each call, shows the list and hides the empty-state text.
     * updateRecipients may hide the list again right after if the list is empty.
     */
    void setupRecipientAdapter(){
        recipientAdapter = new RecipientAdapter(this, R.layout.recepient_list_row, recipients);
        recipientList.setAdapter(recipientAdapter);
        noRecipientsView.setVisibility(View.GONE);
        recipientList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneytransfer_send);
        // Starts the customer request right after the layout is set, before the views below are
        // looked up.
        loadCustomer();

        basePage= new BasePage();

        custNameView = (TextView) findViewById(R.id.cust_name);
        custMobileView = (TextView) findViewById(R.id.cust_mobile);
        limitView = (TextView) findViewById(R.id.valLimit);
        currencyView = (TextView) findViewById(R.id.valCurrency);
        statusView = (TextView) findViewById(R.id.valStatus);
        bcLimitView = (TextView) findViewById(R.id.valBcLimit);
        addRecipientIcon = (ImageView) findViewById(R.id.add_recepient);
        kycButton = (Button) findViewById(R.id.btn_kyc);
        recipientList = (ListView) findViewById(R.id.list_recepients);
        noRecipientsView = (TextView) findViewById(R.id.nofound);

        BasePage.registerLocalReceiver(MoneyTransferSend.this, goBackReceiver, "goBack");

        addRecipientIcon.setOnClickListener(new AddRecipientClickListener(this));
    }

    /**
     * If an adapter is already set, its own list is emptied and refilled in place and
     * notifyDataSetChanged redraws it. Otherwise the list is stored and a first adapter is built.
     */
    public void updateRecipients(ArrayList<TransferReport> recipients){
        if (recipientAdapter != null) {
            recipientAdapter.getRecipients().clear();
            recipientAdapter.getRecipients().addAll(recipients);
            recipientAdapter.notifyDataSetChanged();
        } else{
            this.recipients = recipients;
            setupRecipientAdapter();
        }

        // This check runs after either branch. A null or empty list therefore ends with the
        // empty-state text shown and the list hidden, overriding the visibility that
        // setupRecipientAdapter set.
        if (recipients == null || recipients.size() <= 0){
            noRecipientsView.setVisibility(View.VISIBLE);
            recipientList.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadRecipients(ArrayList<TransferReport> recipients, boolean updatePrefs){
        // true fetches fresh data through the customer-login request, with results going to a
        // SendListForwarder rather than the SendListCallback that loadCustomer uses. false shows
        // the given list directly.
        if(updatePrefs){
            try {
                if (BasePage.isInternetAvailable(MoneyTransferSend.this)) {
                    LoginManager loginManager = new LoginManager(this, new SendListForwarder(this));
                    loginManager.start("EKO_CustomerLogin");
                } else {
                    String alertMessage = getResources().getString(StringResIds.checkinternet);
                    int alertType = R.drawable.error;
                    BasePage.showAlert(this, alertMessage, alertType);
                }
            } catch (Exception e) {
                // Errors are printed and logged to CrashReporter only; no alert is shown.
                e.printStackTrace();
                CrashReporter.logException(e);
            }
        }else
            updateRecipients(recipients);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing the registration in onCreate so the
        // receiver does not outlive the activity.
        BasePage.unregisterLocalReceiver(this, goBackReceiver);
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_rt, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_signout) {
            // Sends the logout request as a local "drawer_menu" broadcast and then also closes
            // this screen.
            Intent intent = new Intent("drawer_menu");
            intent.putExtra("menu_name", this.getResources().getString(StringResIds.btn_logout));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            this.finish();
        } else if (id == R.id.action_recharge_status) {
            basePage.openRechargeStatus(MoneyTransferSend.this);
        }
        // Every item returns true.
        return true;
    }

    /**
     * Needs a network connection. Offline, it shows the no-internet alert and sends nothing;
     * otherwise the reply to the request is handled by SendListCallback.
     */
    public void loadCustomer() {
        try {
            if (BasePage.isInternetAvailable(MoneyTransferSend.this)) {
                LoginManager loginManager = new LoginManager(this, new SendListCallback(this));
                loginManager.start("EKO_CustomerLogin");
            } else {
                String alertMessage = getResources().getString(StringResIds.checkinternet);
                int alertType = R.drawable.error;
                BasePage.showAlert(this, alertMessage, alertType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }
}
