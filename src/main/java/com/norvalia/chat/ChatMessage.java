/*
 * One chat row holds its text, the side it came from, and a long time value.
 */
package com.norvalia.chat;

/** One row of the support chat. */
public class ChatMessage {
    private String message;
    /**
     * source decides which side the row belongs to; it stays null until setSource is called.
     */
    private MessageSource source;
    private long time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MessageSource getSource() {
        return source;
    }

    public void setSource(MessageSource source) {
        this.source = source;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
