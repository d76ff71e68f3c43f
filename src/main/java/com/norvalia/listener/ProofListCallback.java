/*
 * Callback that receives the list of KycProofType entries in one call.
 */
package com.norvalia.listener;

import com.norvalia.beans.KycProofType;

import java.util.ArrayList;

public interface ProofListCallback {
    void onListReceived(ArrayList<KycProofType> proofTypes);
}
