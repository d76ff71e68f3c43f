/*
 * Transfer form for one recipient: on creation it shows the name and mobile of the first entry in
 * the shared TransferReport list, keeps that entry's getCurrentPage value as recipientId, and
 * hands submission to SendMoneyClickListener with this activity. The SMS PIN field and its layout
 * are forced visible. The options menu offers sign-out, sent as a local "drawer_menu" broadcast
 * carrying the logout label as "menu_name", and the recharge status screen.
 */
package com.prinefen;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.prinefen.model.TransferReport;

public class MoneyTransferSendDetail extends MoneyTransferMenu {

    Button submitButton;
    TextView recNameView, recMobnoView;
    EditText amountEdit, smsPinEdit;
    TextInputLayout smsPinLayout;

    int recipientId;
    RadioButton radioButton1, radioButton2;
    BasePage basePage;
    String sender = "", mobile = "";

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.moneytransfer_send_detail);
        submitButton =  findViewById(R.id.btnSubmit);
        recNameView =  findViewById(R.id.rec_name);
        recMobnoView =  findViewById(R.id.rec_mobno);
        amountEdit =  findViewById(R.id.amount);
        smsPinEdit =  findViewById(R.id.smspin);
        smsPinLayout =  findViewById(R.id.mt_smspin);
        radioButton1 =  findViewById(R.id.radio1);
        radioButton2 =  findViewById(R.id.radio2);
        basePage = new BasePage();
        smsPinLayout.setVisibility(View.VISIBLE);
        smsPinEdit.setVisibility(View.VISIBLE);
        // TransferReport.getTransferList() must hold at least one entry before this screen starts,
        // since get(0) throws on an empty list; the entry's getters are used as they stand,
        // getCode as name and getStatus as mobile.
        recNameView.setText(TransferReport.getTransferList().get(0).getCode());
        recMobnoView.setText(TransferReport.getTransferList().get(0).getStatus());
        recipientId = TransferReport.getTransferList().get(0).getCurrentPage();

        submitButton.setOnClickListener(new SendMoneyClickListener(MoneyTransferSendDetail.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menuRes) {
        getMenuInflater().inflate(MenuIds.menu_rt, menuRes);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuRes) {
        int idRes = menuRes.getItemId();
        // Returns true for every item, matched or not, and super.onOptionsItemSelected is never
        // called, so the superclass sees no menu items.
        if (idRes == R.id.action_signout) {
            Intent Logout = new Intent("drawer_menu");
            Logout.putExtra("menu_name", getResources().getString(StringResIds.btn_logout));
            LocalBroadcastManager.getInstance(MoneyTransferSendDetail.this).sendBroadcast(Logout);
        } else if (idRes == R.id.action_recharge_status) {
            basePage.openRechargeStatus(MoneyTransferSendDetail.this);
        }
        return true;
    }
}
