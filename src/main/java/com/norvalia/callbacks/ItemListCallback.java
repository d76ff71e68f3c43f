/*
 * Hands a list of SpinnerItem entries to the waiting screen.
 */
package com.norvalia.callbacks;

import com.norvalia.model.SpinnerItem;

import java.util.ArrayList;

public interface ItemListCallback {
    void onMemberListReceived(ArrayList<SpinnerItem> items);
}
