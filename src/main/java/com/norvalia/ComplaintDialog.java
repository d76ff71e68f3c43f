/*
 * Dialog fragment for filing a complaint about one transaction. It shows the transaction number
 * and mobile number given to its constructor and lets the user pick a remark from a fixed list. On
 * submit it sends a ComplaintRegister request whose result goes to ComplaintResultListener. Views
 * are looked up in onCreateView and wired in onActivityCreated, so the latter depends on the
 * former having run first.
 */
package com.norvalia;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.CustomSpinners.CustomSpinner;
import com.norvalia.webservice.RequestTask;

/**
 * The lint check is suppressed because the constructor takes arguments, which are kept in fields
 * rather than in an arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class ComplaintDialog extends DialogFragment {

    Button submitButton;
    TextView trnNoText,mobileText;
    CustomSpinner remarkSpinner;
    /**
     * Stays empty until a remark is picked, so a submit with nothing selected sends an empty
     * remark after the dash.
     */
    String remark = "";
    Context context;
    String trnNo, mobileNo;

    public ComplaintDialog(Context context, String trnNo, String mobileNo)
    {
        this.context = context;
        this.trnNo = trnNo;
        this.mobileNo = mobileNo;
    }

    /**
     * Sends the request with "1" and the comment followed by " Trn No.: " and trn. With no network
     * it only shows the checkinternet message, and any exception is logged rather than thrown.
     */
    public void registerComplaint(String trn,String comment)
    {
        try {
            if (BasePage.isInternetAvailable(getActivity())) {

                RequestTask registerComplaint = new RequestTask(getActivity(), new ComplaintResultListener(this),  "1",comment+" Trn No.: "+trn);
                registerComplaint.callWebService("ComplaintRegister");
            } else {
                BasePage.showMessage(getActivity(), getResources().getString(R.string.checkinternet), R.drawable.error);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        trnNoText.setText(trnNo);
        mobileText.setText(mobileNo);

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both arguments come from the displayed transaction number. For example, trn
                // "T100" with remark "Late Recharge Success" ends up as "T100 - Late Recharge
                // Success Trn No.: T100" once registerComplaint appends its suffix.
                registerComplaint(trnNoText.getText().toString(),trnNoText.getText().toString()+" - "+ remark);
            }
        });

        remarkSpinner.setOnItemSelectedListener(new CustomSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int pos, long id) {
                // Stores the chosen remark's text. If onNothingSelected fires, the previous remark
                // is kept.
                remark = remarkSpinner.getItemAtPosition(pos).toString();
            }

            @Override
            public void onNothingSelected(View view) {
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.custom_complaint_dialog, null, false);

        trnNoText  = rootView.findViewById(R.id.trnno);
        mobileText = rootView.findViewById(R.id.mobileno);
        submitButton = rootView.findViewById(R.id.btnSubmit);
        remarkSpinner = rootView.findViewById(R.id.number_spinner);

        getDialog().setTitle("Complaint");

        String[] list = { "Customer Not Get Balance", "Wrong Operator Recharge",
                "Wrong Sub ID Recharge", "Wrong Number Recharge",
                "Wrong Amount Recharge", "Late Recharge Success",
                "Wrong Benefit Recharge", "Double Recharge Success" };

        remarkSpinner.setItems(list, "--- Select Remark ---");

        return rootView;
    }
}
