/*
 * Dialog fragment that lists recent recharges in a ListView backed by the static
 * LastRechargeTask.rechargeList. Opening it sends no request. The refresh button calls
 * loadLastRecharge, which sends a GetLastRecharge request whose result goes to
 * LastRechargeListener, and the cancel button dismisses the dialog.
 */
package com.norvalia;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.balsikandar.crashreporter.CrashReporter;
import com.norvalia.adapters.RechargeReportAdapter;
import com.norvalia.webservice.LastRechargeTask;

public class LastRechargeDialog extends DialogFragment {

    Button cancelButton,refreshButton;
    ListView listView;
    /**
     * Package-visible so that LastRechargeListener can replace it with a new adapter and reattach
     * it to listView.
     */
    RechargeReportAdapter adapter;

    /**
     * Each call starts a new request; nothing stops a second tap from sending another while one is
     * still running. With no network it only shows the checkinternet message.
     */
    public void loadLastRecharge()
    {
        try {
            if (BasePage.isInternetAvailable(getActivity())) {

                // The listener gets this fragment so it can rebuild the adapter on listView once
                // the result arrives.
                LastRechargeTask lastRecentRecharge  = new LastRechargeTask(getActivity(), new LastRechargeListener(this), "TRNNO",
    "SERNAME", "CUSTNO", "AMT", "STATUS", "TRNDATE",
    "OPRID", "STATUSMSG", "SERID", "SERTYPE");
                lastRecentRecharge.callWebService("GetLastRecharge");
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

        // Listeners are attached here because onCreateView has already found both buttons by this
        // point.
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadLastRecharge();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only closes the dialog; the static rechargeList keeps its contents for the next
                // time the dialog opens.
                getDialog().dismiss();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lastrecharge_report, null, false);

        listView = rootView.findViewById(R.id.listLastRecharge);
        // Built over the static LastRechargeTask.rechargeList, so the rows shown on opening depend
        // on what that list holds at that moment.
        adapter = new RechargeReportAdapter(getActivity(), R.layout.trnreport_custom_row, LastRechargeTask.rechargeList);
        listView.setAdapter(adapter);



        getDialog().setTitle("Recharges");

        cancelButton = rootView.findViewById(R.id.btnCancel);
        refreshButton = rootView.findViewById(R.id.btnReferesh);

        return rootView;
    }
}
