package com.norvalia;

import android.widget.Toast;

import com.norvalia.adapters.RechargeReportAdapter;
import com.norvalia.model.AppPrefs;
import com.norvalia.beans.RechargeReport;
import com.norvalia.callbacks.ReportCallback;
import com.norvalia.webservice.LastRechargeTask;

import java.util.ArrayList;

class LastRechargeListener implements ReportCallback {
    final LastRechargeDialog fragment;
    LastRechargeListener(LastRechargeDialog dialogFragment) {
        super();
        this.fragment = dialogFragment;
    }
    @Override
    public void onReportLoaded(ArrayList<RechargeReport> reports) {

        if (AppPrefs.getStatusCode().equals("0"))
        {
            // The adapter is rebuilt from the static LastRechargeTask.rechargeList, not from
            // reports, which is ignored. On a non-"0" status the current list stays and only
            // the message is shown.
            fragment.adapter = new RechargeReportAdapter(fragment.getActivity(), R.layout.trnreport_custom_row, LastRechargeTask.rechargeList);
            fragment.listView.setAdapter(fragment.adapter);
        }
        else
            Toast.makeText(fragment.getActivity(), AppPrefs.getStatusMessage(), Toast.LENGTH_LONG).show();

    }
}
