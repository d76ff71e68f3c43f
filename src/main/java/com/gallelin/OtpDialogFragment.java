/*
 * Shows a dialog for entering a one-time code and posts the entered data to the server for
 * checking. onCreateView inflates the layout and finds its widgets, and onActivityCreated attaches
 * the accept and reject listeners to those buttons. validateOtp shows a progress dialog and queues
 * a Volley POST whose outcome goes to the success and error listeners.
 */
package com.gallelin;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norvalia.AppConfig;
import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.Constants;

public class OtpDialogFragment extends DialogFragment {
    Button acceptButton;

    BaseActivity baseActivity;

    EditText otpEditText;

    TextInputLayout otpInputLayout;

    Button rejectButton;

    String otpCode;

    public void validateOtp(String requestData) {
        BasePage.showProgressDialog(getActivity());
        try {
            // The request is queued under the tag "Send_Login".
            SRequestPostRequest validateOtpRequest = new SRequestPostRequest(this, com.android.volley.Request.Method.POST, AppConfig.getBaseUrl() + "service.asmx/ValidateOTP", new OtpSuccessListener(this), new OtpErrorListener(this), requestData);
            // DefaultRetryPolicy with one retry and a backoff multiplier of 1.0: a request that
            // times out is sent once more with the same timeout.
            validateOtpRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(Constants.REQUEST_TIMEOUT, 1, 1.0F));
            AppController.getInstance().addToRequestQueue(validateOtpRequest, "Send_Login");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the buttons are already found here.
        this.acceptButton.setOnClickListener(new AcceptOtpClickListener(this));
        this.rejectButton.setOnClickListener(new RejectOtpClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to a parent; returning the view lets the DialogFragment place
        // it.
        View view = inflater.inflate(R.layout.login_otp_layout, null, false);
        this.otpEditText = (EditText)view.findViewById(R.id.otp);
        this.rejectButton = (Button)view.findViewById(R.id.btnReject);
        this.acceptButton = (Button)view.findViewById(R.id.btnAccept);
        this.otpInputLayout = (TextInputLayout)view.findViewById(R.id.otpInputLayout);
        this.baseActivity = new BaseActivity();
        return view;
    }
}
