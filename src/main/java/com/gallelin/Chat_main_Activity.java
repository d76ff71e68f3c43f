/*
 * Runs the support chat screen. Sent text is added to chatMessages at once and shown through
 * ChatAdapter, then posted to the server as a ChatMessage request. The floating chat head is
 * stopped whenever the screen starts and started whenever it stops, unless closeChat has set
 * closing.
 */
package com.gallelin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.norvalia.chat.ChatMessage;
import com.norvalia.chat.MessageSource;
import com.norvalia.model.AppPrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Support chat: a sent message goes to the server (ChatMessage), whose reply ChatMessageListener
 * adds to the list. While the chat is left open in the background, ChatHeadService floats its head.
 */
public class Chat_main_Activity extends AppCompatActivity {
    List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
    ChatAdapter chatAdapter;
    EditText messageInput;
    /**
     * Set only by closeChat, before finish, so the onStop that follows does not start the head
     * again.
     */
    boolean closing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        getSupportActionBar().setTitle(AppPrefs.getChatMenuName());
        chatAdapter = new ChatAdapter(this, chatMessages);
        ((ListView) findViewById(R.id.item_list)).setAdapter(chatAdapter);
        messageInput = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(new ChatSendClickListener(this));
    }

    void sendMessage() {
        String text = messageInput.getText().toString().trim();
        // Blank or whitespace-only input sends nothing.
        if (text.length() == 0) {
            return;
        }
        ChatMessage message = new ChatMessage();
        message.setMessage(text);
        message.setSource(MessageSource.USER);
        message.setTime(new Date().getTime());
        // The user's message appears before any server reply arrives; showing the reply is left to
        // ChatMessageListener.
        chatMessages.add(message);
        chatAdapter.notifyDataSetChanged();
        messageInput.setText("");
        new FormRequest(this, FormRequest.field("MESSAGE", text), new ChatMessageListener(this)).quiet().call("ChatMessage");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The head is not needed while the chat itself is visible.
        stopService(new Intent(this, ChatHeadService.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Below API 23 no runtime overlay check is made; from 23 on the head starts only if
        // drawing over other apps is allowed.
        if (!closing && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this))) {
            startService(new Intent(this, ChatHeadService.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Back only asks; closing is left to the Yes button's listener, and No just dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.close_chat)
                .setPositiveButton("Yes", new ChatExitDialogListener(this))
                .setNegativeButton("No", new DialogDismissListener())
                .show();
    }

    /** Ends the chat (and its head) and returns home. */
    void closeChat() {
        closing = true;
        stopService(new Intent(this, ChatHeadService.class));
        startActivity(new Intent(this, HomePage.class));
        finish();
    }
}
