/*
 * Send button of the chat: each click calls Chat_main_Activity.sendMessage.
 */
package com.gallelin;

import android.view.View;

class ChatSendClickListener implements View.OnClickListener {
    final Chat_main_Activity chat;

    ChatSendClickListener(Chat_main_Activity chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        chat.sendMessage();
    }
}
