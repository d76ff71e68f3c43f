/*
 * Loads the upline's bank list, then lets the user request a top-up. onCreate shows a progress
 * dialog and queues a GetTopupBankList SOAP call through Volley, with TopupResponseListener and
 * TopupErrorListener handling the answer. Tapping a bank checks the typed amount, keeps the amount
 * in BaseActivity.topupValue and the bank in selectedBank, then asks for confirmation; OK goes to
 * TopupOkClickListener. sendRequest posts the TopupRequest call with the selected bank's id and
 * the amount, so it needs selectedBank to be set first.
 */
package com.gallelin;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.gallelin.adapter.TopupRequestAdapter;
import com.norvalia.AppConfig;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.RequestBuilder;
import com.norvalia.data.BankItem;
import com.norvalia.model.AppPrefs;
import com.norvalia.request.SoapTask;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks the upline for a top-up: the amount, then the upline's bank account it was paid into
 * (GetTopupBankList), confirmed in a dialog (TopupRequest).
 */
public class TopupRequest extends BaseActivity implements AdapterView.OnItemClickListener {
    static TopupRequestAdapter bankAdapter;
    /**
     * onItemClick reads this by the tapped position, so it must hold the banks in the same order
     * the list shows them.
     */
    ArrayList<BankItem> bankList = new ArrayList<>();
    ListView bankListView;
    EditText amountInput;
    BankItem selectedBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topuprequest);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.topuprequest) + "</font>"));
        amountInput = (EditText) findViewById(R.id.topup_amount);
        bankListView = (ListView) findViewById(R.id.topup_banks);
        bankListView.setOnItemClickListener(this);

        BasePage.showProgressDialog(this);
        // The request is only the header plus the closing tag; the bank list call sends no fields
        // of its own.
        String xml = RequestBuilder.head("GetTopupBankList") + "</MRREQ>";
        TopupSoapRequest request = new TopupSoapRequest(this, Request.Method.POST, AppConfig.getServiceUrl() + "service.asmx",
                new TopupResponseListener(this), new TopupErrorListener(this),
                new BasePage().buildSoapRequest(xml, "GetTopupBankList"));
        // One retry. Volley adds the current timeout times the multiplier on each retry, so with
        // 1f the retry waits twice AppConfig.timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(AppConfig.timeout, 1, 1f));
        // The tag lets this request be found or cancelled in the shared queue by name.
        AppController.getInstance().addToRequestQueue(request, "BankList_Req");
    }

    /** A bank was picked: confirm the request for the typed amount. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only empty or unparsable text is refused here; any text Double.parseDouble accepts goes
        // on to the dialog.
        if (amountInput.getText().toString().isEmpty()) {
            BasePage.showMessage(this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
            return;
        }
        try {
            // The amount lives in a static field rather than being passed to the dialog listeners,
            // so later readers see the last value parsed here.
            BaseActivity.topupValue = Double.parseDouble(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            BasePage.showMessage(this, getResources().getString(R.string.plsenteramnt), R.drawable.error);
            return;
        }
        selectedBank = bankList.get(position);
        new AlertDialog.Builder(this).setTitle(R.string.app_name).setIcon(R.drawable.confirmation)
                .setMessage("Request top-up of " + BaseActivity.topupValue + " paid into " + selectedBank + "?")
                .setPositiveButton("OK", new TopupOkClickListener(this))
                .setNegativeButton("CANCEL", new TopupCancelClickListener(this)).show();
    }

    /**
     * fields() reads screen.selectedBank when the request is built, so the bank tapped last is the
     * one sent.
     */
    void sendRequest(final TopupRequest screen, final double amount) {
        new SoapTask(screen) {
            void go() {
                send("TopupRequest");
            }

            @Override
            protected String fields() {
                // BANKID comes from the chosen bank item and AMOUNT is the confirmed value, each
                // wrapped as a tag inside the request.
                return tag("BANKID", screen.selectedBank.getBankId()) + tag("AMOUNT", amount);
            }

            @Override
            protected void onReply(JSONObject mrresp) {
                // A status code of "0" shows the server's message with the success icon; any other
                // code shows it with the error icon.
                BasePage.showMessage(screen, AppPrefs.getStatusMessage(),
                        AppPrefs.getStatusCode().equals("0") ? R.drawable.success : R.drawable.error);
            }
        }.go();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the screens above an existing HomePage instead of stacking a new one
        // on top.
        Intent i = new Intent(this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
