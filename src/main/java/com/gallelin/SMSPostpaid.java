/*
 * Collects a postpaid mobile number, amount, PIN and operator and sends them as a recharge SMS to
 * BaseActivity.smsNumber. onCreate loads seven operator labels into static fields, builds the
 * spinner's OperatorItem array with a blank first entry, and gives the submit button to
 * PostpaidSubmitListener. A contact pick comes back through onActivityResult, where
 * readContactNumber keeps at most the last ten digits for mobileField. Granting request code 33
 * sends the current form through sendPostpaidSms and then resets it. Sent and delivered receivers
 * are registered on the first send and released in onDestroy.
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
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.gallelin.crash.UncaughtExceptionHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSPostpaid extends AppCompatActivity  {

	EditText mobileField; 
	EditText amountField;
	EditText pinField;
	TextInputLayout pinInputLayout;
	Spinner operatorSpinner;
	/**
	 * Not assigned in this class; the reset after a send checks it for null before calling it.
	 */
	RadioButton radioButton;
	com.gallelin.model.OperatorItem selectedOperator;
	com.gallelin.model.OperatorItem[] operatorItems;
	com.gallelin.adapter.OperatorAdapter operatorAdapter;
	int amountValue;
	AlertDialog.Builder confirmDialogBuilder;
	AlertDialog.Builder errorDialogBuilder;
	/** Registered with the first send, released at destroy. */
	BroadcastReceiver sentReceiver, deliveredReceiver;

	/**
	 * Holds the same value as the literal case 33 in onRequestPermissionsResult; the two must
	 * change together.
	 */
	int PERMISSION_REQUEST = 33;

	/**
	 * Static, so one value is shared by every instance; this class only reads it when building the
	 * message.
	 */
	static String rechargePrefix;
	/**
	 * Reassigned from string resources in every onCreate and shared by all instances.
	 */
	static String airtelLabel,tataLabel, ideaLabel,vodafoneLabel,bsnlLabel, aircelLabel, relianceLabel ;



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
	 * The message is rechargePrefix, number, amount and PIN separated by single spaces, e.g.
	 * rechargePrefix followed by " 9876543210 500 1234"; unlike the DTH screen there is no charge
	 * flag.
	 */
	private void sendPostpaidSms(String selectedMobileNo, String amount, String password){

		String message = rechargePrefix +" "+selectedMobileNo+" "+amount+" "+password;

		// Request code 0 and a fixed action make each send reuse matching PendingIntents, so the
		// receivers registered below hear every result.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);


		// Both receivers are set together, so sentReceiver alone shows whether they are registered
		// and later sends skip registering again.
		if (sentReceiver == null) {
			registerReceiver(sentReceiver = new PostpaidSentReceiver(this), new IntentFilter("SMS_SENT"));
			registerReceiver(deliveredReceiver = new PostpaidDeliveredReceiver(this), new IntentFilter("SMS_DELIVERED"));
		}

		SmsManager sms = SmsManager.getDefault(); 
		sms.sendTextMessage(BaseActivity.smsNumber, null, message, sentPI, deliveredPI);

	}


	/**
	 * Queries the picked contact URI for name, number and thumbnail, reads the first row and
	 * returns only the number's digits.
	 */
	public String readContactNumber(Intent dataIntent){
Uri uri = dataIntent.getData();

Pattern pattern = Pattern.compile("\\d+");
String name = "";
String id = "";
String contactNumber; 

String[] projection = {ContactsContract.Contacts.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.NUMBER, 
		ContactsContract.Contacts.PHOTO_THUMBNAIL_URI};

Cursor cursor = getContentResolver().query(uri, projection,
		null, null, null);

// The result of moveToFirst is not checked; the reads below expect the URI to yield a row that
// includes the number column.
cursor.moveToFirst();

int  nameColumnIndex   = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
int   numberColumnIndex   = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER );

name   = cursor.getString(nameColumnIndex);

contactNumber  = cursor.getString(numberColumnIndex);

// keep only the digits of the number, at most the last ten of them
if (null != contactNumber){
	Matcher matcher = pattern.matcher(contactNumber);
	// Joins every digit run: "098765 43210" gives "09876543210".
	while(matcher.find()){
		id = id + matcher.group(0);
	}
}

// Those eleven digits become the last ten, "9876543210"; ten or fewer are kept whole, and a null
// number returns the empty string.
if(id.length()>10){
	id = id.substring(id.length()-10, id.length());
}

cursor.close();
return id;
	}
@Override
public void onActivityResult(int requestCode,int resultCode, Intent data) {
	// Only Activity.RESULT_OK fills mobileField. Other results, such as a cancelled pick,
	// leave it as it was. requestCode is not checked.
	if(resultCode==Activity.RESULT_OK)
	{
		String id = readContactNumber(data);
		mobileField.setText(id);
	}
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.postpaid);

		// Skipped when a handler of this type is already the default, so it is installed at most
		// once.
		if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionHandler)){	
			Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
		}

		ActionBar ab = getSupportActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor( R.color.statusBarColor)));


		mobileField = ( EditText ) findViewById( R.id.pCustomermobile );
		amountField = ( EditText ) findViewById( R.id.pAmount );
		pinField = ( EditText ) findViewById( R.id.pPin );
		pinInputLayout = (TextInputLayout)findViewById (R.id.pin);
		operatorSpinner = ( Spinner )findViewById(R.id.oprList);


		// The labels must be loaded before the array below reads them.
		bsnlLabel = getResources().getString(R.string.bsnl);  
		airtelLabel = getResources().getString(R.string.airtel);  
		ideaLabel = getResources().getString(R.string.idea);  
		vodafoneLabel = getResources().getString(R.string.vodafone);  
		relianceLabel = getResources().getString(R.string.relience);  
		tataLabel = getResources().getString(R.string.tata);
		aircelLabel = getResources().getString(R.string.aircel);

		// Position 0 is a blank entry with drawable 0, so the spinner starts with no operator
		// shown; positions 1 to 7 hold the seven labels in the order listed.
		operatorItems = new com.gallelin.model.OperatorItem[] {
				new com.gallelin.model.OperatorItem(0, ""),
				new com.gallelin.model.OperatorItem(R.drawable.po2, bsnlLabel),
				new com.gallelin.model.OperatorItem(R.drawable.po1,airtelLabel),
				new com.gallelin.model.OperatorItem(R.drawable.po3,ideaLabel),
				new com.gallelin.model.OperatorItem(R.drawable.po4,vodafoneLabel),
				new com.gallelin.model.OperatorItem(R.drawable.po5, relianceLabel),
				new com.gallelin.model.OperatorItem(R.drawable.po9, aircelLabel), new com.gallelin.model.OperatorItem(R.drawable.po7, tataLabel),
		};

		operatorAdapter = new com.gallelin.adapter.OperatorAdapter(this, R.layout.spinner_item_row, operatorItems);
		operatorSpinner.setAdapter(operatorAdapter);
		confirmDialogBuilder = new AlertDialog.Builder(this);
		errorDialogBuilder = new AlertDialog.Builder(this);


		Button button = ( Button ) findViewById( R.id.button2 );
		button.setOnClickListener ( new PostpaidSubmitListener(this) ); 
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
		case 33: {
			// Only the first grant result is checked; an empty array counts as refused and shows
			// the error dialog.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				try {
					// The fields are read at the moment the grant arrives, so the send uses
					// whatever the form holds then.
					sendPostpaidSms(mobileField.getText().toString(), amountField.getText().toString(), pinField.getText().toString());

					// Setting the adapter again moves the spinner back to the blank entry at
					// position 0; this reset and the clearing below run only after a send that did
					// not throw.
					operatorSpinner.setAdapter(operatorAdapter);
					if (radioButton != null) {
						radioButton.setChecked(true);
					}
					mobileField.setText("");
					amountField.setText("");
					pinField.setText("");
					mobileField.requestFocus();
					Toast.makeText(getBaseContext(),"Mobile Recharge SMS Sent", Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					// Any exception from sending or resetting ends up here, and fields not yet
					// cleared keep their text so the user can retry.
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
