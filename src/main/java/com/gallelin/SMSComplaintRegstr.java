/*
 * Collects a complaint type, details and a PIN, and sends them as one SMS to
 * BaseActivity.smsNumber. onCreate fills the spinner from the complaintType string array, keeping
 * a name-to-index map next to the name list, and hands the submit button to ComplaintSendListener.
 * The send happens in onRequestPermissionsResult for request code 33, using the smsPin and
 * complaintText fields rather than the form, and then clears the form. Sent and delivered
 * receivers are registered on the first send and released in onDestroy.
 */
package com.gallelin;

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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.gallelin.adapter.TypeListAdapter;
import com.gallelin.crash.UncaughtExceptionHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class SMSComplaintRegstr extends AppCompatActivity  {

	EditText  detailsField;
	EditText pinField;
	Spinner complaintSpinner; 

	/**
	 * Holds the same value as the literal case 33 in onRequestPermissionsResult; changing one
	 * without the other means the grant no longer triggers a send.
	 */
	int PERMISSION_REQUEST = 33;

	/**
	 * Only read in this class; they carry whatever was stored before the permission result
	 * arrives.
	 */
	String smsPin;
	String complaintPrefix;
	String complaintText;
	/** Registered with the first send, released at destroy. */
	BroadcastReceiver sentReceiver, deliveredReceiver;


	//For Spinner

	HashMap<String, String> typeIndexMap = new HashMap<String, String>();
	/**
	 * Kept in complaintType array order. For a duplicate name, typeIndexMap keeps the later index
	 * while this list holds both entries.
	 */
	ArrayList<String> typeNames = new ArrayList<String>();
	TypeListAdapter typeAdapter;

	String selectedType = null;


	public static void signOut(Activity owner){
		Intent intns = new Intent(owner, LoginEnquiryTab.class);
		intns.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.finish();
		owner.startActivity(intns);
	}

	public static void showError(Context owner, String message){
		AlertDialog.Builder eBuilder = new AlertDialog.Builder(owner);
		eBuilder.setMessage(message).
		setTitle(R.string.app_name).
		setIcon(R.drawable.error).setCancelable(false).setPositiveButton("Ok", new DialogDismissListener());

		AlertDialog eDialog = eBuilder.create();
		eDialog.show();
	}

	/**
	 * Example: details "no signal", prefix P and pin 1234 give "CMP no signal P 1234".
	 */
	private void sendComplaintSms(String pin, String details){

		// The format is "CMP <details> <complaintPrefix> <pin>", and details goes in as
		// typed, spaces included. A null complaintPrefix is written as the text "null" by string
		// concatenation.
		String message = "CMP "+details +" "+complaintPrefix+" "+pin;

		// Request code 0 and a fixed action make every send reuse matching PendingIntents, so the
		// receivers registered below hear all of them.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);


		// Registered once per activity instance; the null check covers both receivers because they
		// are set together.
		if (sentReceiver == null) {
			registerReceiver(sentReceiver = new ComplaintSentReceiver(this), new IntentFilter("SMS_SENT"));
			registerReceiver(deliveredReceiver = new ComplaintDeliveredReceiver(this), new IntentFilter("SMS_DELIVERED"));
		}

		SmsManager sms = SmsManager.getDefault(); 
		sms.sendTextMessage(BaseActivity.smsNumber, null, message, sentPI, deliveredPI);

	}

	@Override
	public void onBackPressed() {
		// Back closes this screen and brings SMSActivityList to the top with CLEAR_TOP.
		finish();

		Intent i = new Intent(this, SMSActivityList.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.complaintregister);

		ActionBar ab = getSupportActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor( R.color.statusBarColor)));

		// Skipped when a handler of this type is already the default, so it is not replaced each
		// time the screen opens.
		if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)){	
			Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
		}

		complaintSpinner = ( Spinner )findViewById(R.id.compspinner);
		detailsField =  ( EditText ) findViewById( R.id.compdtls );  
		pinField = ( EditText ) findViewById( R.id.ePin );


		String []data = this.getResources().getStringArray(R.array.complaintType);
		// Example: an array {"A","B"} gives typeIndexMap A to "0" and B to "1", and typeNames [A,
		// B], which the adapter shows in that order.
		for(int i=0;i<data.length;i++){
			typeIndexMap.put(data[i],String.valueOf(i));
			typeNames.add(data[i]);
		}
		typeAdapter = new TypeListAdapter(this,R.layout.listview_raw,R.id.desc,typeNames);

		complaintSpinner.setAdapter(typeAdapter);
		complaintSpinner.setClickable(true);


		Button button = ( Button ) findViewById( R.id.button1 );
		button.setOnClickListener ( new ComplaintSendListener(this) ); 
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_signout, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		// Only the first grant result is checked; an empty array, as when the request is
		// interrupted, counts as refused and shows the error dialog.
		case 33: {
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				try {
					// Sends smsPin and complaintText as they stand when permission is
					// granted. The form fields are not read here.
					sendComplaintSms(smsPin, complaintText);

					// Setting the adapter again returns the spinner to its first position. This
					// reset and the clearing below run only if sendComplaintSms returned without
					// throwing.
					complaintSpinner.setAdapter(typeAdapter);
					detailsField.setText("");
					pinField.setText("");
					Toast.makeText(getBaseContext(),"Complaint Registration Msg Sent", Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					// Any exception from sending or resetting lands here, and fields not yet
					// cleared keep their text.
					Toast.makeText(getBaseContext(),"Exceptions : \n Pls Try Again.", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}else
			{
				showError(this, "Permission Compulsary for send SMS");
			}
		}
		break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering a receiver that was never registered throws, so this mirrors the
		// registration guard.
		if (sentReceiver != null) {
			unregisterReceiver(sentReceiver);
			unregisterReceiver(deliveredReceiver);
		}
		super.onDestroy();
	}
}
