package com.prinefen;

import android.view.View;

import com.norvalia.BasePage;

/**
 * Customer photo: asks whether to pick a PDF or an image for slot 3.
 */
class CustomerPhotoClickListener implements View.OnClickListener {
    final MoneyTransferAddKYCDetail detail;

    CustomerPhotoClickListener(MoneyTransferAddKYCDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        detail.selected_case = 3;
        BasePage.showSelectionDialog(detail, detail.proofTypeNames);
    }
}
