/*
 * Confirmation screen for a single transfer that also collects the device location. onCreate fills
 * the summary from static TransferReport and ServiceConfig data and from the "charges" intent
 * extra, hides the OTP views, and starts location updates. Each location fix is kept as strings in
 * latitude, longitude and accuracy. The cancel, resend, OTP-submit and send actions go to listener
 * classes that receive this activity, and showReceipt hands state to the success screen through
 * TransferReport's static setters.
 */
package com.prinefen;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akhgupta.easylocation.EasyLocationAppCompatActivity;
import com.akhgupta.easylocation.EasyLocationRequest;
import com.akhgupta.easylocation.EasyLocationRequestBuilder;
import com.google.android.gms.location.LocationRequest;
import com.prinefen.model.ServiceConfig;
import com.prinefen.model.TransferReport;

public class MoneyTransferSendConfirm extends EasyLocationAppCompatActivity {
    CheckBox impsScheduleBox;
    LinearLayout detailsContainer, otpContainer;
    TextInputLayout otpInputLayout;
    EditText otpInput;

    private Button cancelButton,otpSubmitButton ,resendOtpButton;

    /**
     * While true, back presses are refused with a toast, so the user is pointed to the cancel
     * button instead.
     */
    boolean transactionInProgress = false;

    /**
     * latitude, longitude and accuracy stay null until the first location arrives. statusText is
     * what showReceipt passes on as the status code.
     */
    String statusText, latitude, longitude, accuracy;

    private EasyLocationRequest easyLocationRequest;

    @Override
    public void onLocationReceived(Location location) {
        // Each new fix overwrites the previous values. The numbers become strings by concatenation
        // with an empty string.
        latitude = location.getLatitude() + "";
        longitude = location.getLongitude() + "";
        accuracy = location.getAccuracy() + "";
    }

    @Override
    public void onLocationProviderDisabled() {
        Toast.makeText(this, "Provider Disabled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLocationPermissionDenied() {
        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
        // Asks again with the same request right after the denial toast, so the permission request
        // is made once more.
        requestLocationUpdates(easyLocationRequest);
    }

    @Override
    public void onLocationProviderEnabled() {
        Toast.makeText(this, "Provider Enabled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLocationPermissionGranted() {
        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the receipt of the finished transfer: its reference (the MID) and the time now.
     */
    void showReceipt() {
        // statusText goes in as the status code, and the current time formatted as dd/MM/yyyy
        // HH:mm is stored through setErrorMessage. Both are set before the success screen starts.
        TransferReport.setStatusCode(statusText);
        TransferReport.setErrorMessage(new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").format(new java.util.Date()));
        startActivity(new Intent(this, MoneyTransferSendSuccess.class));
    }

    @Override
    public void onBackPressed() {
        if(!transactionInProgress){
            this.finish();
        }else{
            Toast.makeText(this, "Click On Cancel Button", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneytransfer_send_confirm);

        Intent intent = getIntent();
        // The "charges" extra is shown exactly as passed, with no formatting.
        String charges = intent.getStringExtra("charges");

        TextView txt_amount = (TextView) findViewById(R.id.txt_amount);
        TextView txt_name = (TextView) findViewById(R.id.txt_name);
        TextView txt_senderbank = (TextView) findViewById(R.id.txt_senderbank);
        TextView txt_trnmode = (TextView) findViewById(R.id.txt_trnmode);
        TextView txt_senname = (TextView) findViewById(R.id.txt_senname);
        TextView trnCharge = (TextView) findViewById(R.id.trn_charge);
        TextView sendButton = (TextView) findViewById(R.id.btn_send);
        otpSubmitButton = (Button) findViewById(R.id.btn_otp_submit);
        resendOtpButton = (Button) findViewById(R.id.btn_otp_resend);
        cancelButton = (Button) findViewById(R.id.btn_trn_cancel);
        otpInputLayout = (TextInputLayout) findViewById(R.id.til_opt);
        otpInput = (EditText) findViewById(R.id.et_otp);
        impsScheduleBox = (CheckBox) findViewById(R.id.impsSchedule);

        detailsContainer = (LinearLayout) findViewById(R.id.container1);
        otpContainer = (LinearLayout) findViewById(R.id.container_otp);

        // The OTP input, its layout and its container all start hidden, so only the transfer
        // details show at first.
        otpInput.setVisibility(View.GONE);
        otpInputLayout.setVisibility(View.GONE);
        otpContainer.setVisibility(View.GONE);

        txt_amount.setText(TransferReport.getReportTitle());
        // Requires TransferReport.getTransferList() to hold at least one entry, and only the first
        // is shown. Its code goes in the name view, and its amount and customer name go in the
        // bank line.
        txt_name.setText(TransferReport.getTransferList().get(0).getCode());
        txt_senderbank.setText(TransferReport.getTransferList().get(0).getAmount()
                + " - " + TransferReport.getTransferList().get(0).getCustomerName());
        txt_trnmode.setText(TransferReport.getFooter());
        txt_senname.setText(ServiceConfig.getCustomerName());
        trnCharge.setText(charges);

        // The IMPS schedule checkbox appears only when the first entry's getTotalPages() equals 1.
        if(TransferReport.getTransferList().get(0).getTotalPages() == 1)
            impsScheduleBox.setVisibility(View.VISIBLE);
        else
            impsScheduleBox.setVisibility(View.GONE);

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Requests high-accuracy updates every 6000 ms, that is every 6 seconds. The builder below
        // falls back to the last known location after 3000 ms.
        locationRequest.setInterval(6000L);

        EasyLocationRequestBuilder requestBuilder = new EasyLocationRequestBuilder();
        requestBuilder.setLocationRequest(locationRequest);
        requestBuilder.setFallBackToLastLocationTime(3000L);
        requestBuilder.setLocationPermissionDialogTitle(getString(StringResIds.location_permission_dialog_title));
        requestBuilder.setLocationPermissionDialogMessage("For The Transaction This permission Needed");
        requestBuilder.setLocationPermissionDialogNegativeButtonText("Cancel");
        requestBuilder.setLocationPermissionDialogPositiveButtonText("Go");
        requestBuilder.setLocationSettingsDialogTitle(getString(StringResIds.location_services_off));
        requestBuilder.setLocationSettingsDialogMessage(getString(StringResIds.open_location_settings));

        easyLocationRequest = requestBuilder.build();
        // Runs only after easyLocationRequest is assigned, because onLocationPermissionDenied() reuses it.
        requestLocationUpdates(easyLocationRequest);

        // Each listener receives this activity, through which it can reach the fields and views
        // set up above.
        cancelButton.setOnClickListener(new CancelTrnClickListener(this));

        resendOtpButton.setOnClickListener(new ResendTrnOtpClickListener(this));

        otpSubmitButton.setOnClickListener(new SubmitTrnOtpClickListener(this));

        sendButton.setOnClickListener(new TransactionRequestClickListener(this));
    }
}
