/*
 * Feeds transaction report cards to a ViewPager and, as a CardProvider, exposes each page's
 * CardView and a base elevation. Two parallel lists share indexes: items holds every transaction
 * added, and cards holds the CardView of each page that is instantiated, or null. instantiateItem
 * inflates a card, fills its fields and inquiry button, and records the CardView. destroyItem
 * removes the view and clears that slot.
 */
package com.prinefen.recipient;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.prinefen.R;
import com.prinefen.reportmodel.CardProvider;
import com.prinefen.reportmodel.TransactionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link android.support.v4.view.PagerAdapter} for Report cards.
 */
public class ReportCardPagerAdapter extends PagerAdapter implements CardProvider {

    /**
     * One entry per page; its size is the page count.
     */
    private List<TransactionItem> items = new ArrayList<TransactionItem>();
    /**
     * Kept the same length as items; a slot is null while its page is not instantiated.
     */
    private List<CardView> cards = new ArrayList<>();
    /**
     * Read from the first card inflated and reused for later cards; 0 means not yet read.
     */
    private float cardElevation;
    Context context;

    public ReportCardPagerAdapter(Context context2) {
        this.context = context2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public float getBaseElevation() {
        return cardElevation;
    }

    @Override
    public CardView getCardView(int position) {
        // Returns null for a page that is not currently instantiated, and throws for a position
        // past the added items.
        return cards.get(position);
    }

    /**
     * The null placeholder keeps cards as long as items, so cards.set in instantiateItem finds its
     * slot; the pager only sees new cards after notifyDataSetChanged.
     */
    public void addCard(TransactionItem item) {
        cards.add(null);
        items.add(item);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.card_mtreport, container, false);
        // The page view itself serves as the key object, which isViewFromObject compares by
        // identity.
        container.addView(view);
        bindCard(items.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // If the layout's elevation is 0, this read repeats for every page and the base stays 0.
        if (cardElevation == 0) {
            cardElevation = cardView.getCardElevation();
        }
        // The maximum is eight times the base, so a base of 2 gives 16, and CardView reserves
        // shadow padding for that maximum.
        cardView.setMaxCardElevation(cardElevation * 8.0F);
        cards.set(position, cardView);
        return view;
    }

    private void bindCard(TransactionItem item, View view) {
        TextView trnId = (TextView) view.findViewById(R.id.mt_trnid);
        TextView trnDate = (TextView) view.findViewById(R.id.mt_trndate);
        TextView custName = (TextView) view.findViewById(R.id.mt_cust_name);
        TextView recName = (TextView) view.findViewById(R.id.mt_rec_name);
        TextView amount = (TextView) view.findViewById(R.id.mt_amount);
        TextView acmode = (TextView) view.findViewById(R.id.mt_bank_ac_mode);
        TextView status = (TextView) view.findViewById(R.id.mt_status);
        TextView trnFee = (TextView) view.findViewById(R.id.mt_trnfee);
        TextView remark = (TextView) view.findViewById(R.id.mt_remark);
        LoadingButton inquiry = (LoadingButton) view.findViewById(R.id.loading_btn);

        trnId.setText(item.getTransactionId());
        trnDate.setText(item.getTransactionDate());
        custName.setText(item.getCustomerName());
        amount.setText(item.getAmount());
        recName.setText(item.getRecipientName());
        // Joins bank, account number and mode with " -", so bank "B", account "42" and mode "M"
        // show "B -42 -M".
        acmode.setText(item.getBankName() + " -" + item.getAccountNumber() + " -" + item.getMode());
        status.setText(item.getStatus());
        trnFee.setText(item.getTransactionFee());
        remark.setText(item.getRemark());

        // Status matching ignores case, and a status outside these seven keeps the layout's
        // default colour; a null status would throw here.
        if(item.getStatus().equalsIgnoreCase("PENDING"))
            status.setTextColor(Color.BLUE);
        else if(item.getStatus().equalsIgnoreCase("Success"))
            status.setTextColor(Color.rgb(0, 100, 0));
        else if(item.getStatus().equalsIgnoreCase("Failed"))
            status.setTextColor(Color.RED);
        else if(item.getStatus().equalsIgnoreCase("Hold"))
            status.setTextColor(Color.YELLOW);
        else if(item.getStatus().equalsIgnoreCase("Refunded"))
            status.setTextColor(Color.MAGENTA);
        else if(item.getStatus().equalsIgnoreCase("Under Queue"))
            status.setTextColor(Color.CYAN);
        else if(item.getStatus().equalsIgnoreCase("Initiated"))
            status.setTextColor(Color.rgb(200, 51, 2));

        // Each card's listener holds its own button and transaction, so inquiries started on
        // different pages stay separate.
        inquiry.setOnClickListener(new InquiryClickListener(this, inquiry, item));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The pager passes back the view returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
        cards.set(position, null);
    }

}
