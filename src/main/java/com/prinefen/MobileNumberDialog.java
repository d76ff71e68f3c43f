/*
 * Collects a customer mobile number in a dialog. onCreateView inflates the layout, keeps the field
 * and both buttons, and sets the dialog title. onActivityCreated, which runs after it, attaches
 * SubmitMobileClickListener, which checks the number, stores it and opens the send screen. It also
 * attaches CancelDialogClickListener, which closes the dialog.
 */
package com.prinefen;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class MobileNumberDialog extends DialogFragment {
    EditText mobileField;
    Button submitButton, cancelButton;
    String mobile = "";

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        submitButton.setOnClickListener(new SubmitMobileClickListener(this));
        cancelButton.setOnClickListener(new CancelDialogClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customdilogmtransfer, null, false);

        mobileField = (EditText) view.findViewById(R.id.m_mobileno);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        getDialog().setTitle(getResources().getString(StringResIds.mtransfer));

        return view;
    }
}
