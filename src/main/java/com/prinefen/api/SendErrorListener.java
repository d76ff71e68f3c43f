package com.prinefen.api;

import com.norvalia.BasePage;
import com.prinefen.AlertType;

class SendErrorListener implements b.a.a.s.a_2 {
    final MtSendTransaction send;

    SendErrorListener(MtSendTransaction send) {
        this.send = send;
    }

    @Override
    public void a(b.a.a.x e) {
        b.a.a.y.a("161", "Error: " + e.getMessage());
        b.d.a.a_2.a(e);
        BasePage.closeProgressDialog();
        // This depends on send.basePage being set before the request fails. 161 identifies this
        // call in the message.
        BasePage.showMessage(send.context, send.basePage.getErrorMessage(send.context, "161", e), AlertType.error);
    }
}
