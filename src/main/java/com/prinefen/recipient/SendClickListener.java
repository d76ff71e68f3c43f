package com.prinefen.recipient;

import android.content.Intent;
import android.view.View;

import com.prinefen.MoneyTransferSendDetail;
import com.prinefen.model.TransferReport;

import java.util.ArrayList;

class SendClickListener implements View.OnClickListener {
    final RecipientAdapter adapter;
    final int position;

    SendClickListener(RecipientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // Replaces the shared transfer list with only this recipient before the send screen
        // starts, which reads entry 0 of this list (HvtEnrollClickListener and DeleteConfirmListener
        // do the same for their rows).
        ArrayList<com.prinefen.model.TransferReport> rec_list = new ArrayList<>();
        rec_list.add(adapter.recipients.get(position));
        TransferReport.setTransferList(rec_list);
        Intent intent = new Intent(adapter.context, MoneyTransferSendDetail.class);
        adapter.context.startActivity(intent);
    }

}
