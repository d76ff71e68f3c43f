/*
 * Shows the shared OTP layout headed Sender OTP and carries a reference string for the listeners
 * it attaches. onCreateView inflates the layout and keeps its field and controls.
 * onActivityCreated, which runs after it, passes this fragment to the verify, cancel and resend
 * listeners so they can reach those views and the reference.
 */
package com.prinefen;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * ValidFragment is suppressed because of the one-argument constructor below. The public
 * no-argument constructor is the one the platform uses when it re-creates the fragment.
 */
@SuppressLint("ValidFragment")
public class SenderOtpDialog extends DialogFragment {
    EditText otpField;
    Button verifyButton, cancelButton;
    TextView resendView, headTextView;
    String reference = "";

    public SenderOtpDialog(){}

    /**
     * Stores the reference given by the caller. The no-argument constructor leaves it empty.
     */
    SenderOtpDialog(String reference) {this.reference = reference;}

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        verifyButton.setOnClickListener(new OtpSubmitClickListener(this));
        cancelButton.setOnClickListener(new DialogDismissListener(this));
        resendView.setOnClickListener(new ResendOtpClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customdilog_otp, null, false);

        otpField = (EditText) view.findViewById(R.id.otp);
        verifyButton = (Button) view.findViewById(R.id.btnVerify);
        cancelButton = (Button) view.findViewById(R.id.btnCancel);
        resendView = (TextView) view.findViewById(R.id.resend_otp);
        headTextView = (TextView) view.findViewById(R.id.head_text);
        headTextView.setText("Sender OTP");

        return view;
    }
}
