/*
 * Builds a request SMS from a PIN and sends it to BaseActivity.smsNumber, for a request kind
 * chosen by the launching intent's "smsreq" extra. onCreate reads that extra into requestType,
 * titles the action bar from it, asks for SEND_SMS and wires the send button to
 * SendSmsClickListener. sendRequestSms later turns requestType and the PIN into the message text.
 * The sent and delivered receivers are registered on the first send and kept until onDestroy,
 * which releases them only if they were registered.
 */
package com.gallelin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.gallelin.crash.UncaughtExceptionHandler;

public class SMSCommonActivity extends AppCompatActivity  {


	Intent intent;
	EditText pinField;
	 /**
	  * Set once in onCreate from the "smsreq" extra; both onCreate and sendRequestSms call equals
	  * on it, so it must be non-null.
	  */
	 String requestType;
	/** Registered with the first send, released at destroy. */
	BroadcastReceiver sentReceiver, deliveredReceiver;
	


	/**
	 * Finishes owner and opens LoginEnquiryTab; with FLAG_ACTIVITY_CLEAR_TOP, activities above an
	 * existing LoginEnquiryTab in the task are closed rather than a second copy being stacked on
	 * top.
	 */
	public static void signOut(Activity owner){
		Intent intns = new Intent(owner, LoginEnquiryTab.class);
		intns.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.finish();
		owner.startActivity(intns);
	}

	/**
	 * Not cancellable, so only the Ok button closes the dialog.
	 */
	public static void showError(Context owner, String message){
		AlertDialog.Builder eBuilder = new AlertDialog.Builder(owner);
		eBuilder.setMessage(message).
		setTitle(R.string.app_name).
		setIcon(R.drawable.error).setCancelable(false).setPositiveButton("Ok", new DialogDismissListener());

		AlertDialog eDialog = eBuilder.create();
		eDialog.show();
	}

	/**
	 * Maps requestType to a keyword followed by the PIN, e.g. "balance" with PIN 1234 gives "BAL
	 * 1234"; any other requestType leaves message as the empty string.
	 */
	void sendRequestSms(String mPin){
		String message = "";

		if(requestType.equals("balance"))
			message = "BAL "+mPin;
		else if(requestType.equals("lrecharge"))
			message = "LASTRECH "+mPin;
		else if(requestType.equals("chpin"))
			message = "CHPIN "+mPin;



		// Both PendingIntents use request code 0 and a fixed action, so every send gets matching
		// intents and the receivers registered below hear each result.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,  new Intent("SMS_SENT"), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);

		// The two receivers are always set together, so checking sentReceiver alone tells whether
		// both are registered and keeps later sends from registering duplicates.
		if (sentReceiver == null) {
			registerReceiver(sentReceiver = new SmsCommonSentReceiver(this), new IntentFilter("SMS_SENT"));
			registerReceiver(deliveredReceiver = new SmsDeliveredReceiver(this), new IntentFilter("SMS_DELIVERED"));
		}

		SmsManager sms = SmsManager.getDefault(); 
		sms.sendTextMessage(BaseActivity.smsNumber, null, message, sentPI, deliveredPI);

	}

	@Override
	public void onBackPressed() {
		// Back closes this screen and brings SMSActivityList to the top with CLEAR_TOP, closing
		// any screens above it in the task.
		finish();
         Intent i = new Intent(this, SMSActivityList.class);
 		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 		startActivity(i);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.smsbalanceactivity);
		// Installs the crash handler only when the default is not already one, so reopening the
		// screen does not replace it again.
		if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)){	
			Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
		}

		ActionBar ab = getSupportActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor( R.color.statusBarColor)));

		intent=getIntent();
		 requestType = intent.getStringExtra("smsreq");
		 
		 
		 // Any other value leaves the action bar title unchanged.
		 if(requestType.equals("balance"))
				ab.setTitle(R.string.balance);
			else if(requestType.equals("lrecharge"))
				ab.setTitle(R.string.last_recharge);
			else if(requestType.equals("chpin"))
				ab.setTitle(R.string.txt_changesmspin);

		pinField = ( EditText ) findViewById( R.id.pPin );
		Button button = ( Button ) findViewById( R.id.button );

		// SEND_SMS is requested with code 101 whenever it is not granted. The rationale check
		// does not change what is requested.
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
				ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.SEND_SMS}, 101);
			} else {
				ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.SEND_SMS}, 101);
			}
		}

		button.setOnClickListener ( new SendSmsClickListener(this) );

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_signout, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, handled or not; the recharge-status case needs no break
		// because it is last.
		switch(item.getItemId()){
		case R.id.action_signout:
			signOut(this);
			break;
		case R.id.action_recharge_status:
			BaseActivity ba = new BaseActivity();
			ba.showRechargeStatus(this);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Unregistering a receiver that was never registered throws, so this uses the same guard
		// as registration.
		if (sentReceiver != null) {
			unregisterReceiver(sentReceiver);
			unregisterReceiver(deliveredReceiver);
		}
		super.onDestroy();
	}
}
