package com.gallelin;

import com.norvalia.BasePage;
import com.norvalia.callbacks.ResultCallback;
import com.norvalia.model.AppPrefs;
import com.norvalia.tasks.MemberListTask;

/**
 * The registration's answer: the server's message, as a notice on success or an error. A success
 * also reloads the member list.
 */
class RegistrationSuccessListener implements ResultCallback {
    final RegistrationSubmitListener submit;

    RegistrationSuccessListener(RegistrationSubmitListener submit) {
        this.submit = submit;
    }

    @Override
    public void onResult(String status) {
        submit.registration.submitButton.setEnabled(true);
        BasePage.showMessage(submit.registration, AppPrefs.getStatusMessage(),
                status.equals("0") ? R.drawable.success : R.drawable.error);
        if (status.equals("0")) {
            new MemberListTask(submit.registration, new MemberListListener(submit), "FIRMNAME", "MEMBERNAME", "MOBILENO", "COMMISSION", "BALANCE", "MEMBERID", "MEMBERCODE", "DMRBAL").fetchList("GetMemberList");
        }
    }
}
