/*
 * Binds recipient rows to a ListView and reuses inflated rows through a view holder kept in each
 * row's tag. Each bind fills six text views from the recipient and attaches new delete, send and
 * HVT enrol listeners that capture the row position. Those listeners reach back into this
 * adapter's package-private fields for the context, recipient list, dialog builder and selected
 * recipient. The context must be an Activity, because getView and the listeners cast it.
 */
package com.prinefen.recipient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.prinefen.R;
import com.prinefen.model.TransferReport;

import java.util.ArrayList;

/**
 * Adapter for recipient in Listview.
 */
public class RecipientAdapter extends ArrayAdapter<TransferReport> {

    Context context;
    /**
     * The same list handed to the ArrayAdapter superclass; listeners index into it by position.
     */
    ArrayList<TransferReport> recipients = null;
    int layoutResId;
    /**
     * Replaced by DeleteClickListener on each delete tap.
     */
    AlertDialog.Builder dialogBuilder;
    /**
     * Overwritten by every getView call and by DeleteClickListener, so it only reflects the last
     * row touched.
     */
    TransferReport selectedRecipient;
    /**
     * Holder of the most recently bound row; getView reuses this field instead of a local
     * variable.
     */
    RecipientViewHolder holder = null;
    /**
     * Assigned by DeleteConfirmListener before each delete request.
     */
    BasePage basePage;

    public RecipientAdapter(Context context, int layoutResourceId,
                            ArrayList<TransferReport> rCreepients) {
        super(context, layoutResourceId, rCreepients);
        layoutResId = layoutResourceId;
        this.context = context;
        recipients = rCreepients;
    }

    public ArrayList<TransferReport> getRecipients() {
        return recipients;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Requires an Activity context; any other Context type makes this cast throw.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        /** Check the current view is null or not */
        if (convertView == null) {
            // attachToRoot is false so the ListView adds the row itself while the parent still
            // supplies layout params.
            convertView = inflater.inflate(layoutResId, parent, false);

            /** if view is null, create a new view holder object */
            holder = new RecipientViewHolder();

            holder.idView = (TextView) convertView
                    .findViewById(R.id.recepient_id);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.recepient_name);
            holder.accountView = (TextView) convertView
                    .findViewById(R.id.recepient_acno);
            holder.bankView = (TextView) convertView
                    .findViewById(R.id.recepient_bank);
            holder.ifscView = (TextView) convertView
                    .findViewById(R.id.recepient_ifsc);
            holder.mobileView = (TextView) convertView
                    .findViewById(R.id.recepient_mobno);
            holder.cancelButton = (Button) convertView
                    .findViewById(R.id.cancel_recepient);
            holder.sendButton = (Button) convertView
                    .findViewById(R.id.btnSend);
            holder.hvtButton = (Button) convertView
                    .findViewById(R.id.hvt_recepient);
            convertView.setTag(holder);
        } else {
            holder = (RecipientViewHolder) convertView.getTag();
        }

        selectedRecipient = recipients.get(position);
        // Each view shows the getter written here rather than the one its id suggests, for example
        // the id view shows getMessage; keep both sides in step when editing.
        holder.idView.setText(selectedRecipient.getMessage());
        holder.nameView.setText(selectedRecipient.getCode());
        holder.accountView.setText(selectedRecipient.getCustomerName());
        holder.bankView.setText(selectedRecipient.getAmount());
        holder.ifscView.setText(selectedRecipient.getRemark());
        holder.mobileView.setText(selectedRecipient.getStatus());
        // Only rows whose current page is 0 show the HVT button; GONE also removes its space from
        // the row.
        holder.hvtButton.setVisibility(selectedRecipient.getCurrentPage() == 0 ? Button.VISIBLE : Button.GONE);

        // Listeners are replaced on every bind, because a recycled row would otherwise keep
        // listeners tied to its previous position.
        holder.hvtButton.setOnClickListener(new HvtEnrollClickListener(this, position));
        holder.cancelButton.setOnClickListener(new DeleteClickListener(this, position));
        holder.sendButton.setOnClickListener(new SendClickListener(this, position));

        return convertView;

    }

    /**
     * Reference to the views for each data item
     */
    static class RecipientViewHolder {
        TextView idView;
        TextView nameView;
        TextView accountView;
        TextView bankView;
        TextView ifscView;
        TextView mobileView;
        Button cancelButton;
        Button hvtButton;
        Button sendButton;
    }

}
