/*
 * Dialog for redeeming a discount amount: it inflates a shared dialog layout, hides the parts it
 * does not use, relabels the reject button as submit and pre-fills the amount from the stored
 * discount. Views are looked up in onCreateView, which runs before onActivityCreated, so the text
 * and click listener set there find them assigned. redeemDiscount sends the request through
 * RedeemDiscountTask with a callback bound to this dialog.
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
import android.widget.TextView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.BasePage;
import com.norvalia.model.AppPrefs;
import com.norvalia.tasks.RedeemDiscountTask;

public class RedeemDialog extends DialogFragment{

	TextView oidView, tryIdView, tryAmountView;
	Button rejectButton, acceptButton;
	EditText amountInput;
	TextInputLayout inputLayout;

	BaseActivity activity;

	/**
	 * Only the amount varies. Every other argument to RedeemDiscountTask is fixed. Without a
	 * connection, only an error message is shown. Exceptions are printed and also passed to
	 * CrashReporter.logException.
	 */
	public void redeemDiscount(double amount) {
		try {
			if (BasePage.isInternetAvailable(getActivity())) {
				new RedeemDiscountTask(getActivity(),new RedeemDiscountCallback(this), "", amount, 0, "", "", "BALANCE", "DISCOUNT",
                        true).requestRedeem("RedeemDiscount");
			} else {
				BasePage.showMessage(getActivity(), getResources()
                        .getString(R.string.checkinternet), R.drawable.error);
			}
		} catch (Exception e) {
			e.printStackTrace();
			CrashReporter.logException(e);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// Both the amount field and the order-id view show the stored discount value.
		amountInput.setText(AppPrefs.getDiscount());
		oidView.setText(AppPrefs.getDiscount());
	
		// The reject button is the only visible action, relabelled as submit in onCreateView, so
		// it carries the submit listener.
		rejectButton.setOnClickListener(new RedeemSubmitListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating with a null parent and no attachment leaves the returned view for the fragment
		// to place.
		View rootView = inflater.inflate(R.layout.trl_customdialoglayout, null, false);

		amountInput = (EditText) rootView.findViewById(R.id.remarks);
		oidView = (TextView) rootView.findViewById(R.id.dialog_oid);
		tryIdView = (TextView) rootView.findViewById(R.id.try_id);
		tryAmountView = (TextView) rootView.findViewById(R.id.try_amnt);
		rejectButton = (Button) rootView.findViewById(R.id.btnReject);
		acceptButton = (Button) rootView.findViewById(R.id.btnAccept);
		inputLayout = (TextInputLayout) rootView.findViewById(R.id.inputlayoutId);

		activity = new BaseActivity();
		
		getDialog().setTitle("Redeem Discount");
		// The transaction id, transaction amount and accept button belong to the shared layout but
		// play no part in this dialog, so they are hidden.
		tryIdView.setVisibility(View.GONE);
		tryAmountView.setVisibility(View.GONE);
		acceptButton.setVisibility(View.GONE);
		rejectButton.setText(getResources().getString(R.string.btn_submit));

		inputLayout.setHint("Amount");

		return rootView;
	}

}
