/*
 * Receives the list of KYC proof types and, only when the stored response status is "0", keeps it
 * on the screen and fills the proof choices from it.
 */
package com.prinefen;

import com.norvalia.listener.ProofListCallback;
import com.norvalia.model.AppPrefs;
import com.norvalia.beans.KycProofType;

import java.util.ArrayList;

class KycListCallback implements ProofListCallback {

    final MoneyTransferAddKYCDetail detail;

    KycListCallback(MoneyTransferAddKYCDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onListReceived(ArrayList<KycProofType> proofTypes) {
        if (AppPrefs.getResponseStatus().equalsIgnoreCase("0")) {
            detail.kycList = proofTypes;
            detail.populateProof(proofTypes);
        }
    }
}
