package com.prinefen;

import com.norvalia.BasePage;

/**
 * Click handler for the third KYC proof slot. It mirrors the second slot listener but records slot
 * 3.
 */
class CustomerPhotoPdfClickListener implements android.view.View.OnClickListener {

    final MoneyTransferAddKYCDetail detail;

    CustomerPhotoPdfClickListener(MoneyTransferAddKYCDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(android.view.View v) {
        // The slot is set before the dialog opens, so anything that reads selected_case during the
        // selection sees 3.
        detail.selected_case = 3;
        BasePage.showSelectionDialog(detail, detail.proofTypeNames);
    }
}
