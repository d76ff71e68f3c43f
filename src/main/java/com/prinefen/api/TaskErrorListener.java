package com.prinefen.api;

import com.norvalia.BasePage;
import com.norvalia.IconRes;

class TaskErrorListener implements b.a.a.s.a_2 {
    final TransactionRequester task;

    TaskErrorListener(TransactionRequester task) {
        this.task = task;
    }

    @Override
    public void a(b.a.a.x e) {
        b.a.a.y.a("361", "Error: " + e.getMessage());
        b.d.a.a_2.a(e);
        BasePage.closeProgressDialog();
        // This depends on task.basePage, which start sets before the request is queued. 361
        // identifies this call in the message.
        BasePage.showMessage(task.context, task.basePage.getErrorMessage(task.context, "361", e), IconRes.error);
    }
}
