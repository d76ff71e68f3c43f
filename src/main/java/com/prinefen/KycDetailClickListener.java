/*
 * When clicked, sets the detail screen's selected_case to 1 and then opens an options dialog
 * listing its proof type names.
 */
package com.prinefen;

import android.view.View;

import com.norvalia.BasePage;

class KycDetailClickListener implements View.OnClickListener {
    final MoneyTransferAddKYCDetail detail;

    KycDetailClickListener(MoneyTransferAddKYCDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.selected_case = 1;
        BasePage.showOptionsDialog(detail, detail.proofTypeNames);
    }
}
