package com.gallelin;

import android.widget.EditText;
import android.widget.ListView;

/**
 * A search over a list: the list, the search box and an extra field; its owner holds the list's
 * full adapter, which a reset puts back (ResetSearchClickListener).
 */
class SearchForm {
    final SearchFormAction owner;
    ListView listView;
    EditText searchText, extraText;

    SearchForm(SearchFormAction owner, ListView listView, EditText searchText, EditText extraText) {
        this.owner = owner;
        this.listView = listView;
        this.searchText = searchText;
        this.extraText = extraText;
    }
}
