/*
 * Callback that receives a list of TransactionDetail rows in one call.
 */
package com.norvalia.interfaces;

import com.norvalia.beans.TransactionDetail;

import java.util.ArrayList;

public interface TransactionDetailCallback {
    void onResult(ArrayList<TransactionDetail> details);
}
