package com.prinefen;

import com.norvalia.BasePage;

/**
 * Shows request failures for the charge request using the same "482" tag as the response path.
 */
class ChargeErrorListener implements b.a.a.s.a_2 {
    final SendMoneyClickListener sender;

    ChargeErrorListener(SendMoneyClickListener sender) {
        this.sender = sender;
    }
    @Override
    public void a(b.a.a.x vError) {
        b.a.a.y.a("482",
                "Error: " + vError.getMessage());
        b.d.a.a_2.a(vError);
        // Closes the progress dialog that SendMoneyClickListener opened.
        BasePage.closeProgressDialog();
        BasePage.showMessage(sender.detail, sender.detail.basePage.getErrorMessage(sender.detail, "482", vError), R.drawable.error);
    }
}
