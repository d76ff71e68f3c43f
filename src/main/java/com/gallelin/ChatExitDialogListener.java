/*
 * Dialog button handler that closes the chat through the activity, then sets the
 * slide-in-from-left, push-out-right animation for the transition that follows.
 */
package com.gallelin;

import android.content.DialogInterface;

class ChatExitDialogListener implements
        android.content.DialogInterface.OnClickListener {

    final Chat_main_Activity chatActivity;

    ChatExitDialogListener(Chat_main_Activity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        chatActivity.closeChat();
        chatActivity.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
