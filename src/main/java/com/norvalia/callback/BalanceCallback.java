/*
 * Receives the member balance rows once a balance lookup finishes.
 */
package com.norvalia.callback;

import com.norvalia.beans.BalanceModel;

import java.util.ArrayList;

public interface BalanceCallback {
    void onResult(ArrayList<BalanceModel> balances);
}
