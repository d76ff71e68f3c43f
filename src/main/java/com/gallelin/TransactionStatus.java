/*
 * Looks up one transaction's status by its number. On Check, blank input shows a prompt and
 * focuses the field, and a missing connection shows a message. Otherwise it runs a
 * GetTransactionStatus call through RequestTask. The callback writes the server's message from
 * AppPrefs into the result text and also shows it in a dialog.
 */
package com.gallelin;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;
import com.norvalia.webservice.RequestTask;

/**
 * The status of one transaction by its number (GetTransactionStatus), from the drawer or the
 * options menu's recharge status.
 */
public class TransactionStatus extends BaseActivity {
    EditText trnNoField;
    TextView resultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionstatus);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.trnstatus) + "</font>"));
        trnNoField = (EditText) findViewById(R.id.statusTrnNo);
        resultText = (TextView) findViewById(R.id.statusResult);
        findViewById(R.id.btnStatusCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty.
                String trnNo = trnNoField.getText().toString().trim();
                if (trnNo.length() == 0) {
                    BasePage.showMessage(TransactionStatus.this, getResources().getString(R.string.plsentertrnno), R.drawable.error);
                    trnNoField.requestFocus();
                } else if (BasePage.isInternetAvailable(TransactionStatus.this)) {
                    // The transaction number is passed as RequestTask's first value and an empty
                    // string as the second.
                    new RequestTask(TransactionStatus.this, new ResultCallback() {
                        @Override
                        public void onResult(String status) {
                            // The message is read from AppPrefs; the callback's argument carries
                            // only the status code, which picks the icon below.
                            resultText.setText(AppPrefs.getStatusMessage());
                            // Status "0" shows the success icon; any other code shows the error
                            // icon.
                            BasePage.showMessage(TransactionStatus.this, AppPrefs.getStatusMessage(),
                                    status.equals("0") ? R.drawable.success : R.drawable.error);
                        }
                    }, trnNo, "").callWebService("GetTransactionStatus");
                } else {
                    BasePage.showMessage(TransactionStatus.this, getResources().getString(R.string.checkinternet), R.drawable.error);
                }
            }
        });
    }
}
