/*
 * Builds and shows the confirmation dialog for a recipient row's delete button, and stores the
 * builder and the chosen row on the shared adapter. CONFIRM passes the row's title to
 * DeleteConfirmListener, which sends the delete request; CANCEL only dismisses the dialog.
 */
package com.prinefen.recipient;

import android.app.AlertDialog;
import android.view.View;

import com.norvalia.AppConfig;
import com.prinefen.R;

class DeleteClickListener implements View.OnClickListener {

    final RecipientAdapter adapter;
    final int position;

    DeleteClickListener(RecipientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        adapter.dialogBuilder = new AlertDialog.Builder(
                adapter.context);
        // getView also writes this adapter field, so it holds whichever row was bound or tapped
        // last.
        adapter.selectedRecipient = adapter.recipients.get(position);
        // This title is what DeleteConfirmListener later sends as the recipient id.
        String mobileNumber = adapter.selectedRecipient.getTitle();
        adapter.dialogBuilder.setTitle(AppConfig.getDialogTitle());
        adapter.dialogBuilder.setIcon(R.drawable.confirmation);
        adapter.dialogBuilder.setMessage("Are you sure you want to delete this?");
        adapter.dialogBuilder.setPositiveButton("CONFIRM",
                new DeleteConfirmListener(this, mobileNumber));
        adapter.dialogBuilder.setNegativeButton("CANCEL",
                new DeleteCancelListener(this));
        adapter.dialogBuilder.show();
    }

}
