/*
 * Shows the shared OTP layout headed for recipient deletion. onCreateView inflates it, keeps the
 * field and controls, and reads the caller's origin argument. onActivityCreated runs after it and
 * attaches the verify, cancel and resend listeners. Each listener holds this fragment so it can
 * reach otpText, origin and the dialog.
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

public class DeleteRecipientOtpDialog extends DialogFragment {
    EditText otpField;
    Button verifyButton, cancelButton;
    TextView resendView, headTextView;
    /**
     * otpText is filled by the verify listener before sending; origin starts empty and is compared
     * by the result callback.
     */
    String otpText = "", origin = "";

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        verifyButton.setOnClickListener(new VerifyDeleteOtpClickListener(this));
        cancelButton.setOnClickListener(new DismissDialogClickListener(this));
        resendView.setOnClickListener(new ResendDrOtpClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try{
            view = inflater.inflate(R.layout.customdilog_otp, null, false);
            otpField = (EditText) view.findViewById(R.id.otp);
            verifyButton = (Button) view.findViewById(R.id.btnVerify);
            cancelButton = (Button) view.findViewById(R.id.btnCancel);
            resendView = (TextView) view.findViewById(R.id.resend_otp);
            headTextView = (TextView) view.findViewById(R.id.head_text);
            headTextView.setText("Delete Recepient OTP");

            // If no arguments Bundle was set, getArguments() returns null. The
            // NullPointerException is logged, origin stays empty and no origin-specific refresh
            // follows.
            origin = getArguments().getString("origin");
        }catch(NullPointerException ne){
            ne.printStackTrace();
            CrashReporter.logException(ne);
        }

        return view;
    }
}
