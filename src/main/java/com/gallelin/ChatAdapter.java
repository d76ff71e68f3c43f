/*
 * Draws each ChatMessage in a chat_row, aligning the text to the end for the user's own messages
 * and to the start for every other source.
 */
package com.gallelin;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvalia.chat.ChatMessage;
import com.norvalia.chat.MessageSource;

import java.util.List;

/** Chat rows: the member's own messages on the right, the answers on the left. */
class ChatAdapter extends ArrayAdapter<ChatMessage> {

    ChatAdapter(Context context, List<ChatMessage> messages) {
        super(context, R.layout.chat_row, messages);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused as it is; text and gravity are set on every call so nothing
        // from its earlier message stays.
        if (row == null) row = LayoutInflater.from(getContext()).inflate(R.layout.chat_row, parent, false);
        ChatMessage message = getItem(position);
        TextView text = (TextView) row.findViewById(R.id.chat_text);
        text.setText(message.getMessage());
        text.setGravity(message.getSource() == MessageSource.USER ? Gravity.END : Gravity.START);
        return row;
    }
}
