/*
 * Shows bank entries in a list that can be searched by name. Two lists are kept: originalItems,
 * the list passed in, is only searched, while allItems is what getCount, getItem and getView read.
 * allItems starts empty, so nothing is shown until a filter pass publishes results. Each pass
 * keeps entries whose upper-cased name starts with the upper-cased, trimmed query.
 */
package com.prinefen.recipient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.norvalia.model.BankInfo;
import com.prinefen.R;

import java.util.ArrayList;

public class SearchableCardAdapter extends ArrayAdapter<BankInfo> {
    private Context context;
    private int resourceId;
    private final ArrayList<BankInfo> originalItems;
    /**
     * Starts empty; only publishResults refills it.
     */
    private ArrayList<BankInfo> allItems = new ArrayList<>();

    public SearchableCardAdapter(Context context, int textViewResourceId, ArrayList<BankInfo> items) {
        super(context, textViewResourceId, items);
        this.context = context;
        originalItems = items;
        resourceId = textViewResourceId;
    }

    @Override
    public int getCount() {
        // Counts the filtered list, not the list given to the superclass.
        return allItems.size();
    }

    @Override
    public BankInfo getItem(int i) {
        return allItems.get(i);
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter that searches the same original list.
        return new SearchFilter(this, originalItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            View vi = convertView;
            // vi only serves this null check; convertView is the view inflated, filled and
            // returned.
            if (vi == null) {
                LayoutInflater vl = LayoutInflater.from(context);
                convertView = vl.inflate(resourceId, parent, false);
            }

            BankInfo item = allItems.get(position);

            ((TextView) convertView.findViewById(R.id.desc)).setText(item.getName());

        } catch (Exception e) {
            // On error, the view is returned unchanged, which is null if inflation itself failed.
            e.printStackTrace();
        }

        return convertView;
    }

    class SearchFilter extends Filter {
        SearchableCardAdapter adapter;
        ArrayList<BankInfo> items;
        ArrayList<BankInfo> filteredItems;

        public SearchFilter(SearchableCardAdapter adapter, ArrayList<BankInfo> items) {
            this.adapter = adapter;
            this.items = items;
            this.filteredItems = new ArrayList<BankInfo>(items);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Each pass fills a list of its own, so a later pass cannot change a result that is
            // still waiting to be published.
            filteredItems = new ArrayList<BankInfo>();
            FilterResults results = new FilterResults();

            // A null or empty query matches every item.
            if (constraint == null || constraint.length() == 0) {
                filteredItems.addAll(items);
            } else {
                // Only the query is trimmed, not the names, so " ab " becomes "AB" and matches
                // "Abc Bank" but not "Bank Ab".
                String text = constraint.toString()
                        .toUpperCase()
                        .trim();
                for (BankInfo item : items) {
                    if (item.getName()
                            .toUpperCase()
                            .startsWith(text)) {
                        filteredItems.add(item);
                    }
                }
            }

            results.values = filteredItems;
            results.count = filteredItems.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing first means a result with a count of zero leaves the list empty instead of
            // stale.
            adapter.allItems.clear();
            if (results != null && results.count > 0) {
                adapter.allItems.addAll(
                        (ArrayList<BankInfo>) results.values);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
