/*
 * Second step of a new DTH connection: collects the customer's details, checks them, and sends
 * them to the web method DthActivation together with the operator, region, package, box, language,
 * connection count and plan picked on the first step. Those picks are read from the static
 * GlobalData and DthActivationData. The first step must therefore have filled them before this
 * screen is used. The server's STCODE decides whether a success dialog closes the screen or an
 * error message keeps it open for edits.
 */
package com.gallelin;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.norvalia.BasePage;
import com.norvalia.DthActivationData;
import com.norvalia.GlobalData;
import com.norvalia.model.AppPrefs;
import com.norvalia.request.SoapTask;

import org.json.JSONObject;

/**
 * New DTH connection, second step: the customer's name, mobile, address, city, pincode and (when
 * required) PIN; Submit sends the connection chosen on the first step (DthActivation). OK on the
 * server's answer returns to the first step with RESULT_OK.
 */
public class DTHActivation_customer extends BaseActivity {
    /**
     * Form inputs bound in onCreate. submit() reads them through text().
     */
    EditText nameField, mobileField, addressField, cityField, pincodeField, pinField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dthactivation_customer);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.statusBarColor)));
        ab.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.lbl_dthactivation) + "</font>"));
        nameField = (EditText) findViewById(R.id.dthCustName);
        mobileField = (EditText) findViewById(R.id.dthCustMobile);
        addressField = (EditText) findViewById(R.id.dthCustAddress);
        cityField = (EditText) findViewById(R.id.dthCustCity);
        pincodeField = (EditText) findViewById(R.id.dthCustPincode);
        pinField = (EditText) findViewById(R.id.dthCustPin);
        // The PIN row is shown only when AppPrefs says a PIN is required, and submit checks the
        // PIN under the same flag.
        pinField.setVisibility(AppPrefs.isPinRequired() ? View.VISIBLE : View.GONE);
        findViewById(R.id.btnDthActivate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks run in order: name, mobile, PIN, then connectivity. The first failing check shows its
     * message, focuses its field and stops, so nothing is sent. For example, a name of only spaces
     * trims to empty and fails the first check.
     */
    void submit() {
        if (text(nameField).length() == 0) {
            BasePage.showMessage(this, getResources().getString(R.string.plsentername), R.drawable.error);
            nameField.requestFocus();
        } else if (text(mobileField).length() != 10) {
            BasePage.showMessage(this, getResources().getString(R.string.plsenterdigitmobno), R.drawable.error);
            mobileField.requestFocus();
        } else if (AppPrefs.isPinRequired() && !checkPin(this, text(pinField))) {
            BasePage.showMessage(this, BasePage.invalidPinMessage, R.drawable.error);
            pinField.requestFocus();
        } else if (BasePage.isInternetAvailable(this)) {
            new SoapTask(this) {
                @Override
                protected String fields() {
                    // The request body is built from the first step's static choices followed by
                    // the trimmed form values. The PIN field's text is sent even when the row is
                    // hidden.
                    return tag("OPERATORID", GlobalData.dthOperator) + tag("REGIONID", DthActivationData.primaryId)
                            + tag("PACKAGEID", DthActivationData.secondaryId) + tag("BOXID", DthActivationData.tertiaryId)
                            + tag("LANGUAGEID", GlobalData.dthLanguage) + tag("CONNECTIONS", GlobalData.dthConnectionCount)
                            + tag("PLANID", DthActivationData.planId) + tag("NAME", text(nameField))
                            + tag("CUSTMOBILE", text(mobileField)) + tag("ADDRESS", text(addressField))
                            + tag("CITY", text(cityField)) + tag("PINCODE", text(pincodeField)) + tag("PIN", text(pinField));
                }

                @Override
                protected void onReply(JSONObject mrresp) throws Exception {
                    // STCODE "0" means success. Any other code shows STMSG and leaves the form as
                    // it is.
                    if (mrresp.getString("STCODE").equals("0")) {
                        // The balance is updated only when the reply carries BAL.
                        if (mrresp.has("BAL")) AppPrefs.setBalance(mrresp.getString("BAL"));
                        // The dialog is not cancelable, so only OK closes it, which reports
                        // RESULT_OK to the first step.
                        new AlertDialog.Builder(context).setTitle(R.string.app_name).setIcon(R.drawable.success)
                                .setMessage(mrresp.getString("STMSG")).setCancelable(false)
                                .setPositiveButton("OK", (dialog, which) -> {
                                    setResult(RESULT_OK);
                                    finish();
                                }).show();
                    } else {
                        BasePage.showMessage(context, mrresp.getString("STMSG"), R.drawable.error);
                    }
                }

                void run() {
                    // Sends the fields above to the web method DthActivation. onReply handles the
                    // answer.
                    send("DthActivation");
                }
            }.run();
        } else {
            BasePage.showMessage(this, getResources().getString(R.string.checkinternet), R.drawable.error);
        }
    }

    /**
     * Trimmed text of a field. The same value is both checked and sent, so what passes validation
     * is exactly what goes out.
     */
    static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
