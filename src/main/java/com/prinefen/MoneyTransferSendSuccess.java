/*
 * Receipt screen for a finished transfer. It fills its text views from TransferReport's static
 * values, with the transaction id from getStatusCode, time from getErrorMessage, amount from
 * getReportTitle and the name from the first transfer list entry, then builds initials for the
 * profile badge. The two buttons get SuccessBackClickListener and GoBackClickListener.
 */
package com.prinefen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.prinefen.model.TransferReport;

public class MoneyTransferSendSuccess extends AppCompatActivity {

    TextView detailView, timeView, amountView, profileView, nameView, homeButton, backButton;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.moneytransfer_success);
        detailView = (TextView) findViewById(R.id.tv_PaySuccessDetail);
        timeView = (TextView) findViewById(R.id.tv_PaySuccessTime);
        amountView = (TextView) findViewById(R.id.tv_PaySuccessAmount);
        profileView = (TextView) findViewById(R.id.txt_profile);
        nameView = (TextView) findViewById(R.id.tv_PaySuccessName);
        backButton = (TextView) findViewById(R.id.btn_PaySuccessBack);
        homeButton = (TextView) findViewById(R.id.btn_PaySuccessHome);
        detailView.setText(getResources().getString(StringResIds.paysuccess_txn_id) + ": " + TransferReport.getStatusCode());
        timeView.setText(TransferReport.getErrorMessage());
        amountView.setText(TransferReport.getReportTitle());
        nameView.setText(TransferReport.getTransferList().get(0).getCode());
        String name = TransferReport.getTransferList().get(0).getCode();
        // Initials are the first character plus each character that follows a whitespace
        // character: "Alpha Beta" gives "AB", while "Alpha " gives "A" because the bound check
        // stops at the last index. A name without spaces gives just its first character.
        StringBuilder builder = new StringBuilder();
        if (name.contains(" ")) {
            if (name != null) {
                builder.append(name.charAt(0));
                for (int i = 0; i < name.length(); i++) {
                    if (Character.isWhitespace(name.charAt(i)) && i + 1 < name.length()) {
                        builder.append(name.charAt(i + 1));
                    }
                }
            }
        } else {
            builder.append(name.charAt(0));
        }
        profileView.setText(builder.toString());
        backButton.setOnClickListener(new SuccessBackClickListener(MoneyTransferSendSuccess.this));
        homeButton.setOnClickListener(new GoBackClickListener(MoneyTransferSendSuccess.this));
    }
}
