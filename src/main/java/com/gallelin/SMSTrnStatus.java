/*
 * Sends a transaction status query to BaseActivity.smsNumber as one SMS. SmsTrnStatusClickListener
 * handles the button. After a SEND_SMS request, onRequestPermissionsResult sends queryValue with
 * the PIN field's text and then clears all three inputs. The sent and delivered receivers are
 * registered on the first send and unregistered in onDestroy.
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
import android.widget.EditText;
import android.widget.Toast;

/** Transaction status by SMS: "STATUS <transaction number or mobile> <pin>" to BaseActivity.smsNumber. */
public class SMSTrnStatus extends AppCompatActivity {
    EditText txnIdInput;
    EditText mobileInput;
    EditText smsPinInput;
    /**
     * Becomes the middle word of the message; this class only reads it, in
     * onRequestPermissionsResult.
     */
    String queryValue;
    /**
     * Must equal the code used when this screen asks for SEND_SMS, or the answer is ignored.
     */
    int smsPermissionRequestCode = 33;
    /** Registered with the first send, released at destroy. */
    BroadcastReceiver sentReceiver, deliveredReceiver;

    /**
     * The dialog cannot be cancelled with Back or an outside tap; only Ok closes it.
     */
    public static void showMessage(Context owner, String message) {
        new AlertDialog.Builder(owner).setMessage(message).setTitle(R.string.app_name)
                .setIcon(R.drawable.error).setCancelable(false)
                .setPositiveButton("Ok", new DialogDismissListener()).create().show();
    }

    void sendSms(String query, String pin) {
        // Example: query "9876543210" with pin "1234" gives "STATUS 9876543210 1234".
        String message = "STATUS " + query + " " + pin;
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);
        // Both receivers are registered together on the first send only, so later sends do not add
        // duplicate receivers that would each toast.
        if (sentReceiver == null) {
            registerReceiver(sentReceiver = new SmsTrnStatusSentReceiver(this), new IntentFilter("SMS_SENT"));
            registerReceiver(deliveredReceiver = new SmsTrnStatusDeliveredReceiver(this), new IntentFilter("SMS_DELIVERED"));
        }
        SmsManager.getDefault().sendTextMessage(BaseActivity.smsNumber, null, message, sentPI, deliveredPI);
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent i = new Intent(this, SMSActivityList.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_trnstatus);
        getSupportActionBar().setTitle(R.string.trnstatus);
        txnIdInput = (EditText) findViewById(R.id.txnid);
        mobileInput = (EditText) findViewById(R.id.status_mobile);
        smsPinInput = (EditText) findViewById(R.id.pPin);
        findViewById(R.id.button).setOnClickListener(new SmsTrnStatusClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != smsPermissionRequestCode) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The PIN is read from its field at this point, and the three fields are cleared only
            // after the message is handed to SmsManager.
            sendSms(queryValue, smsPinInput.getText().toString());
            Toast.makeText(getBaseContext(), "Transaction Query SMS Sent", Toast.LENGTH_SHORT).show();
            smsPinInput.setText("");
            txnIdInput.setText("");
            mobileInput.setText("");
        } else {
            showMessage(this, "Permission Compulsary for send SMS");
        }
    }

    @Override
    protected void onDestroy() {
        // Null means nothing was sent and no receiver was registered, and unregistering one that
        // was never registered would throw.
        if (sentReceiver != null) {
            unregisterReceiver(sentReceiver);
            unregisterReceiver(deliveredReceiver);
        }
        super.onDestroy();
    }
}
