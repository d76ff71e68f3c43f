package com.prinefen;

import android.view.View;

import com.norvalia.BasePage;

/**
 * Opens the proof type chooser for the first KYC slot.
 */
class ProofImage1ClickListener implements View.OnClickListener {
    final MoneyTransferAddKYCDetail detail;

    ProofImage1ClickListener(MoneyTransferAddKYCDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // Set before the dialog opens, so code that reads selected_case afterwards sees 1.
        detail.selected_case = 1;
        BasePage.showSelectionDialog(detail, detail.proofTypeNames);
    }
}
