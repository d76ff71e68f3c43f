/*
 * Dialog button that resets the search form: it puts the owner's adapter back on the list view,
 * clears the search text and hands focus back to the search box.
 */
package com.gallelin;

import android.content.DialogInterface;

import com.norvalia.model.AppPrefs;

class ResetSearchClickListener implements
        android.content.DialogInterface.OnClickListener {

    final SearchFormAction parent;

    ResetSearchClickListener(SearchFormAction parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        SearchForm form = parent.form;
        form.listView.setAdapter(form.owner.adapter);
        parent.form.searchText.setText("");
        // extraText is cleared only when the extra-field preference is on.
        if (AppPrefs.isExtraFieldEnabled()) {
            parent.form.extraText.setText("");
        }

        parent.form.searchText.requestFocus();
    }
}
