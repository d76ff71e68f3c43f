/*
 * Collects a transfer from the distributor to a downline member. The firm field suggests members
 * after three characters; picking one fills memberCode, firmName, memberId and mobileNumber. The
 * wallet radio group sets the static BaseActivity.walletType, and the Transfer button is handled
 * by TransferClickListener, which with TransferConfirmListener reads this screen's package-private
 * fields directly. The receipt views are looked up here for those listeners to fill.
 */
package com.gallelin;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gallelin.adapter.MemberSuggestAdapter;
import com.norvalia.data.MemberItem;
import com.norvalia.model.AppPrefs;

import java.util.ArrayList;

/**
 * Transfers balance from the distributor to a downline member, picked by firm name, from the
 * chosen wallet; the confirmed transfer's receipt shows the member's new balance.
 */
public class TopupTransfer extends BaseActivity {
    AutoCompleteTextView firmField;
    EditText amountField, pinField, remarksField;
    CheckBox optionCheck;
    TextView walletView, memberIdText, mobileText, amountText, memberNameText, remarksText, balanceText;
    View confirmLayout;
    AlertDialog.Builder dialogBuilder;
    /**
     * TransferConfirmListener sends this as "" + amount, so a value of 100 goes as "100.0".
     */
    double amount;
    /**
     * The member fields change only when a suggestion is picked; typing a name without picking
     * leaves them at their previous values, null at first.
     */
    String memberCode, firmName, memberId, mobileNumber, remarks, optionFlag;
    String walletLabel = "Wallet";
    /**
     * walletSelected stays false until the user checks a wallet button.
     */
    boolean walletSelected, confirmShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topuptransfer);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        actionBar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_topup) + "</font>"));

        firmField = (AutoCompleteTextView) findViewById(R.id.transfer_firm);
        amountField = (EditText) findViewById(R.id.transfer_amount);
        pinField = (EditText) findViewById(R.id.transfer_pin);
        remarksField = (EditText) findViewById(R.id.transfer_remarks);
        optionCheck = (CheckBox) findViewById(R.id.transfer_credit);
        confirmLayout = findViewById(R.id.transfer_receipt);
        memberIdText = (TextView) findViewById(R.id.receipt_memberid);
        memberNameText = (TextView) findViewById(R.id.receipt_name);
        mobileText = (TextView) findViewById(R.id.receipt_mobile);
        amountText = (TextView) findViewById(R.id.receipt_amount);
        remarksText = (TextView) findViewById(R.id.receipt_remarks);
        balanceText = (TextView) findViewById(R.id.receipt_balance);
        // When no PIN is required the field is hidden but still read, so an empty PIN is sent.
        findViewById(R.id.transfer_pin_layout).setVisibility(AppPrefs.isPinRequired() ? View.VISIBLE : View.GONE);
        dialogBuilder = new AlertDialog.Builder(this);

        // A null member list leaves the field with no adapter, so no suggestions appear.
        ArrayList<MemberItem> members = getMemberList(this, "");
        if (members != null) {
            // Suggestions start only from the third typed character.
            firmField.setThreshold(3);
            firmField.setAdapter(new MemberSuggestAdapter<MemberItem>(this, R.layout.autocompletetextview_layout, members));
        }
        firmField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is taken from the filtered suggestion list, so the item comes from
                // the adapter and not from the original members list.
                MemberItem member = (MemberItem) parent.getItemAtPosition(position);
                memberCode = member.getMemberCode();
                firmName = member.getFirmName();
                memberId = member.getMemberId();
                mobileNumber = member.getMobileNo();
            }
        });
        ((RadioGroup) findViewById(R.id.transfer_wallet)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                walletSelected = true;
                // Keeps the checked radio button itself, for later use of its label.
                walletView = (TextView) findViewById(checkedId);
                // The dmr button gives wallet type 2 and any other checked button gives 1; the
                // static value is what TransferConfirmListener sends.
                BaseActivity.walletType = checkedId == R.id.transfer_wallet_dmr ? 2 : 1;
            }
        });
        ((Button) findViewById(R.id.transfer_button)).setOnClickListener(new TransferClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP returns to an existing HomePage and removes this screen from the stack.
        Intent i = new Intent(this, HomePage.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
