/*
 * Supplies a ViewPager with one card per TransactionItem and also acts as the CardProvider that
 * CardPagerListener reads. addItem appends a null slot to cardViews for each transaction, keeping
 * the two lists the same length. instantiateItem inflates a card, fills it from its transaction,
 * wires the resend and refund listeners and stores the CardView in that slot, and destroyItem
 * clears the slot back to null. The first inflated card's elevation becomes the base elevation for
 * all cards. Items must arrive through addItem before the pager asks for them, because the slots
 * are replaced with set, not added.
 */
package com.prinefen.reportmodel;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.prinefen.R;

import java.util.ArrayList;
import java.util.List;

public class TransferCardAdapter extends PagerAdapter implements CardProvider {
    private List<TransactionItem> transactions = new ArrayList<>();

    private float baseElevation;
    /**
     * Runs parallel to transactions: index i holds the live CardView for transaction i, or null
     * while that page isn't instantiated.
     */
    private List<CardView> cardViews = new ArrayList<>();
    /**
     * Package-private so the click listeners and callbacks can show messages and toasts with it.
     */
    Context context;

    public TransferCardAdapter(Context context) {
        this.context = context;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == object;
    }


    private void bindTransaction(final TransactionItem transaction, View view) {


        final TextView trnId = (TextView) view.findViewById(R.id.mt_trnid);
        TextView transDate = (TextView) view.findViewById(R.id.mt_trndate);
        TextView customerName = (TextView) view.findViewById(R.id.mt_cust_name);
        TextView receiverName = (TextView) view.findViewById(R.id.mt_rec_name);
        TextView amount = (TextView) view.findViewById(R.id.mt_amount);
        TextView bankAcMode = (TextView) view.findViewById(R.id.mt_bank_ac_mode);
        final TextView status = (TextView) view.findViewById(R.id.mt_status);
        TextView trnFee = (TextView) view.findViewById(R.id.mt_trnfee);
        TextView remark = (TextView) view.findViewById(R.id.mt_remark);
        final LoadingButton loadingButton = (LoadingButton) view.findViewById(R.id.loading_btn);
        TextView resendOtp = (TextView) view.findViewById(R.id.otp_resend);
        final EditText otpEt = (EditText) view.findViewById(R.id.edit_otp);


        trnId.setText(transaction.getTransactionId());
        transDate.setText(transaction.getTransactionDate());
        customerName.setText(transaction.getCustomerName());
        amount.setText(transaction.getAmount());
        receiverName.setText(transaction.getRecipientName());
        // Joins bank, mode and account number with " -" between them; bank "B", mode "M" and
        // account "9" give "B -M -9".
        bankAcMode.setText(transaction.getBankName() + " -" + transaction.getMode() + " -" +
                transaction.getAccountNumber());
        status.setText(transaction.getStatus());
        trnFee.setText(transaction.getTransactionFee());
        remark.setText(transaction.getRemark());

        // Matching ignores case; a status outside these seven keeps the view's layout color, and
        // getStatus() must not be null.
        if(transaction.getStatus().equalsIgnoreCase("PENDING"))
            status.setTextColor(Color.BLUE);
        else if(transaction.getStatus().equalsIgnoreCase("Success"))
            status.setTextColor(Color.rgb(0,100,0));
        else if(transaction.getStatus().equalsIgnoreCase("Failed"))
            status.setTextColor(Color.RED);
        else if(transaction.getStatus().equalsIgnoreCase("Hold"))
            status.setTextColor(Color.YELLOW);
        else if(transaction.getStatus().equalsIgnoreCase("Refunded"))
            status.setTextColor(Color.MAGENTA);
        else if(transaction.getStatus().equalsIgnoreCase("Under Queue"))
            status.setTextColor(Color.CYAN);
        else if(transaction.getStatus().equalsIgnoreCase("Initiated"))
            status.setTextColor(Color.rgb(200,51,2));


        // Each bind creates fresh listeners that hold this card's OTP field and transaction, so a
        // refund or resend acts on the card that was tapped.
        resendOtp.setOnClickListener(new ResendClickListener(this, otpEt, transaction));
        loadingButton.setOnClickListener(new RefundClickListener(this, otpEt, loadingButton, transaction));


    }


    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardView(int position) {
        // Returns null for pages not currently instantiated; CardPagerListener checks for null
        // before using it.
        return cardViews.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.mt_card_fragment_adapter, container, false);
        container.addView(view);
        bindTransaction(transactions.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Captured once, from the first card inflated; if that layout's elevation is 0 it stays 0
        // and is read again on the next inflate.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }

        // Eight times the base matches the peak CardPagerListener applies (base + 7 × base), so
        // that peak never exceeds this maximum.
        cardView.setMaxCardElevation(baseElevation * 8);
        // Uses set, not add, so the slot must already exist from addItem or this throws
        // IndexOutOfBoundsException.
        cardViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cardViews.set(position, null);
    }

    public void addItem(TransactionItem transactionItem) {
        // The null placeholder makes the slot for this index exist before instantiateItem sets it.
        cardViews.add(null);
        transactions.add(transactionItem);
    }

    @Override
    public int getCount() {
        // Equals the number of items added through addItem, which is also the size of cardViews.
        return transactions.size();
    }
}
