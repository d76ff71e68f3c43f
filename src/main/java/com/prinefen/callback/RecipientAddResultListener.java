package com.prinefen.callback;

import com.prinefen.model.TransferReport;

import java.util.ArrayList;

/**
 * Receives the sender's recipient list after a customer login, an add or a delete.
 */
public interface RecipientAddResultListener {
    void onResult(ArrayList<TransferReport> recipients);
}
