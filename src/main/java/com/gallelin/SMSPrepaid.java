/*
 * Collects operator, mobile, amount and SMS PIN, and sends them to BaseActivity.smsNumber as one
 * text message through SmsManager. The button's SmsPrepaidClickListener and its confirm and cancel
 * listeners lead to sendAndReset. It runs at once when SEND_SMS is already granted, or through
 * onRequestPermissionsResult once the request is answered. The sent and delivered broadcasts reach
 * two receivers held in fields; they are registered on the first send and unregistered in
 * onDestroy.
 */
package com.gallelin;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.gallelin.adapter.OperatorAdapter;
import com.gallelin.model.OperatorItem;

/**
 * Prepaid recharge by SMS: "<operator code> <mobile> <amount> <pin>", plus " S" for a scheme
 * recharge, to BaseActivity.smsNumber.
 */
public class SMSPrepaid extends AppCompatActivity {
    EditText smsPinText;
    EditText amountText;
    EditText mobileText;
    int amount;
    Spinner operatorSpinner;
    OperatorItem selectedOperator;
    OperatorItem[] operatorItems;
    OperatorAdapter operatorAdapter;
    String operatorCode;
    /**
     * In sendPrepaidSms "0" means a plain top-up, and any other value adds the " S" suffix.
     */
    String rechargeType = "0";
    RadioButton topupRadio;
    RadioButton schemeRadio;
    AlertDialog.Builder confirmDialog;
    /**
     * Must equal the code that SmsPrepaidConfirmListener passes to requestPermissions, or
     * onRequestPermissionsResult ignores the answer.
     */
    int permissionRequestCode = 33;
    /** Registered with the first send, released at destroy. */
    BroadcastReceiver sentReceiver, deliveredReceiver;

    /**
     * The error dialog cannot be cancelled with Back or an outside tap; only its Ok button closes
     * it.
     */
    public static void showAlert(Context owner, String message) {
        new AlertDialog.Builder(owner).setMessage(message).setTitle(R.string.app_name)
                .setIcon(R.drawable.error).setCancelable(false)
                .setPositiveButton("Ok", new DialogDismissListener()).create().show();
    }

    void sendPrepaidSms(String mobileNo, String amount, String pin, String type) {
        // Example: operatorCode "AB", mobile "9876543210", amount "50" and pin "1234" give "AB
        // 9876543210 50 1234", and a scheme recharge gives "AB 9876543210 50 1234 S".
        String message = operatorCode + " " + mobileNo + " " + amount + " " + pin;
        if (!type.equals("0")) {
            message = message + " S";
        }
        // Each PendingIntent carries only an action, matching the IntentFilters below, so the
        // registered receivers get this message's send and delivery results.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);
        // Both receivers are set together, so testing one is enough; registering new ones on every
        // send would show each result more than once.
        if (sentReceiver == null) {
            registerReceiver(sentReceiver = new SmsSentReceiver(this), new IntentFilter("SMS_SENT"));
            registerReceiver(deliveredReceiver = new SmsDeliveryReceiver(this), new IntentFilter("SMS_DELIVERED"));
        }
        // The null service-centre address makes SmsManager use the default one.
        SmsManager.getDefault().sendTextMessage(BaseActivity.smsNumber, null, message, sentPI, deliveredPI);
    }

    /** Sends the form's recharge and clears the form. */
    void sendAndReset() {
        sendPrepaidSms(mobileText.getText().toString(), amountText.getText().toString(),
                smsPinText.getText().toString(), rechargeType);
        // The form is cleared as soon as the message is handed to SmsManager, so the toast appears
        // before the sent broadcast reports the outcome.
        resetForm();
        Toast.makeText(getBaseContext(), "Mobile Recharge SMS Sent", Toast.LENGTH_SHORT).show();
    }

    void resetForm() {
        // Setting the adapter again puts the spinner back on its first, blank item.
        operatorSpinner.setAdapter(operatorAdapter);
        topupRadio.setChecked(true);
        mobileText.setText("");
        amountText.setText("");
        smsPinText.setText("");
        mobileText.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // This screen finishes, and the menu starts with CLEAR_TOP, so the existing menu comes
        // back instead of a second copy.
        finish();
        Intent i = new Intent(this, SMSActivityList.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_prepaid);
        topupRadio = (RadioButton) findViewById(R.id.radio0);
        schemeRadio = (RadioButton) findViewById(R.id.radio1);
        operatorSpinner = (Spinner) findViewById(R.id.oprList);
        mobileText = (EditText) findViewById(R.id.pCustomermobile);
        amountText = (EditText) findViewById(R.id.pAmount);
        smsPinText = (EditText) findViewById(R.id.pPin);

        String[] names = getResources().getStringArray(R.array.prepaid_operators);
        // Icons are matched to names by index; a 0 entry means the row has no icon.
        int[] icons = {R.drawable.po1, R.drawable.po2, R.drawable.po3, R.drawable.po4, R.drawable.po5, R.drawable.po5,
                R.drawable.po7, R.drawable.po7, R.drawable.po9, 0, 0, 0, 0};
        // There is one extra slot because item 0 is a blank entry with no icon, so each spinner
        // position is one ahead of its index in the names array.
        operatorItems = new OperatorItem[names.length + 1];
        operatorItems[0] = new OperatorItem(0, "");
        for (int i = 0; i < names.length; i++) {
            operatorItems[i + 1] = new OperatorItem(icons[i], names[i]);
        }
        operatorAdapter = new OperatorAdapter(this, R.layout.spinner_item_row, operatorItems);
        operatorSpinner.setAdapter(operatorAdapter);
        confirmDialog = new AlertDialog.Builder(this);

        Button button = (Button) findViewById(R.id.button4);
        button.setOnClickListener(new SmsPrepaidClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers to other request codes do not belong to this screen's send.
        if (requestCode != permissionRequestCode) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendAndReset();
        } else {
            showAlert(this, "Permission Compulsary for send SMS");
        }
    }

    @Override
    protected void onDestroy() {
        // A null receiver means no SMS was sent and nothing was registered, and unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (sentReceiver != null) {
            unregisterReceiver(sentReceiver);
            unregisterReceiver(deliveredReceiver);
        }
        super.onDestroy();
    }
}
