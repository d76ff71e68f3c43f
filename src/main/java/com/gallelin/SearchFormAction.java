package com.gallelin;

import android.widget.ListAdapter;

/**
 * What acts on a search form: the form, and the list's full adapter that a reset of the form
 * (ResetSearchClickListener) puts back.
 */
class SearchFormAction {
    SearchForm form;
    ListAdapter adapter;

    SearchFormAction(ListAdapter adapter) {
        this.adapter = adapter;
    }
}
