package com.prinefen;

import com.norvalia.BasePage;

/**
 * Click handler for the second KYC proof slot. It records the slot and then opens the proof type
 * picker.
 */
class ProofPdf2ClickListener implements android.view.View.OnClickListener {

    final MoneyTransferAddKYCDetail detail;

    ProofPdf2ClickListener(MoneyTransferAddKYCDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(android.view.View v) {
        // The slot is set before the dialog opens, so anything that reads selected_case during the
        // selection sees 2.
        detail.selected_case = 2;
        BasePage.showSelectionDialog(detail, detail.proofTypeNames);
    }
}
