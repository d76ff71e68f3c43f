/*
 * Dialog that asks for a recipient OTP. onCreateView inflates the layout, keeps its input, buttons
 * and texts in package fields and reads the "origin" argument. onActivityCreated then attaches the
 * submit, cancel and resend listeners, which read and write those fields directly.
 */
package com.prinefen;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.balsikandar.crashreporter.CrashReporter;

public class OtpDialogFragment extends DialogFragment {

    EditText otpInput;
    Button verifyButton, cancelButton;
    TextView resendOtpView, headText;
    /**
     * Filled from the input field by the submit listener just before it sends the OTP.
     */
    String otp = "";
    String origin= "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        verifyButton.setOnClickListener(new RecipientOtpSubmitClickListener(this));
        cancelButton.setOnClickListener(new OtpCancelClickListener(this));
        resendOtpView.setOnClickListener(new RecipientResendOtpClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.customdilog_otp, null, false);
            otpInput = (EditText) rootView.findViewById(R.id.otp);
            verifyButton = (Button) rootView.findViewById(R.id.btnVerify);
            cancelButton = (Button) rootView.findViewById(R.id.btnCancel);
            resendOtpView = (TextView) rootView.findViewById(R.id.resend_otp);
            headText = (TextView)rootView.findViewById(R.id.head_text);
            headText.setText("Recepient OTP");
            // With no arguments set, getArguments() returns null and the NullPointerException is
            // caught below, so origin keeps its "" default.
            origin = getArguments().getString("origin");
        } catch (NullPointerException e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
        return rootView;
    }
}
