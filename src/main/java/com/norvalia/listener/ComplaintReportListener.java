/*
 * Callback that receives the loaded ComplaintItem list in one onListLoaded call.
 */
package com.norvalia.listener;

import com.norvalia.data.ComplaintItem;

import java.util.ArrayList;

public interface ComplaintReportListener {
    void onListLoaded(ArrayList<ComplaintItem> complaints);
}
