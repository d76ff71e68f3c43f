/*
 * When the callback fires, appends the stored status message to the activity's chat as a self-sent
 * message stamped with the current time in milliseconds. It then refreshes the adapter at once if
 * one exists, and again on the UI thread.
 */
package com.gallelin;

import java.util.Date;

import com.norvalia.callbacks.ResultCallback;
import com.norvalia.chat.ChatMessage;
import com.norvalia.chat.MessageSource;
import com.norvalia.model.AppPrefs;

class ChatMessageListener implements ResultCallback {

    final Chat_main_Activity activity;

    ChatMessageListener(Chat_main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String data) {
        ChatMessage chatBean = new ChatMessage();
        chatBean.setMessage(AppPrefs.getStatusMessage());
        chatBean.setSource(MessageSource.SELF);
        chatBean.setTime(new Date().getTime());
        // The list must be extended before either refresh, so that both refreshes see the new
        // message.
        activity.chatMessages.add(chatBean);
        if (activity.chatAdapter != null) {
            activity.chatAdapter.notifyDataSetChanged();
        }
        // Posting a ChatRefreshRunnable makes the list view update on the UI thread, whichever
        // thread delivered the result.
        activity.runOnUiThread(new ChatRefreshRunnable(this));
    }
}
