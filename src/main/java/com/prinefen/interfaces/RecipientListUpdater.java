package com.prinefen.interfaces;

import com.prinefen.model.TransferReport;

import java.util.ArrayList;

/**
 * A screen that shows the sender's recipients: it shows the given list, or with reload true asks the
 * server for it again.
 */
public interface RecipientListUpdater {
    void loadRecipients(ArrayList<TransferReport> recipients, boolean reload);

    default void updateRecipientList(ArrayList<TransferReport> recipients, boolean reload) {
        loadRecipients(recipients, reload);
    }

    default void updateList(ArrayList<TransferReport> recipients, boolean reload) {
        loadRecipients(recipients, reload);
    }
}
