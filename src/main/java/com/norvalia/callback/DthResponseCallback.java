/*
 * Receives the DTH activation entries once the list request finishes.
 */
package com.norvalia.callback;

import com.norvalia.beans.DthItem;

import java.util.ArrayList;

public interface DthResponseCallback {
    void onResult(ArrayList<DthItem> items);
}
