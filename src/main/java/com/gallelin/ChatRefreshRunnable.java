/*
 * Runnable posted to the UI thread that tells the owning listener's chat adapter that the message
 * list changed.
 */
package com.gallelin;

class ChatRefreshRunnable implements Runnable {

    final ChatMessageListener owner;

    ChatRefreshRunnable(ChatMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.chatAdapter.notifyDataSetChanged();
    }
}
