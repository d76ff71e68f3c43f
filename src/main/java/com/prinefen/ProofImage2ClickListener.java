package com.prinefen;

import android.view.View;

import com.norvalia.BasePage;

/**
 * Second proof image: asks whether to pick a PDF or an image for slot 2.
 */
class ProofImage2ClickListener implements View.OnClickListener {
    final MoneyTransferAddKYCDetail detail;

    ProofImage2ClickListener(MoneyTransferAddKYCDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        detail.selected_case = 2;
        BasePage.showSelectionDialog(detail, detail.proofTypeNames);
    }
}
