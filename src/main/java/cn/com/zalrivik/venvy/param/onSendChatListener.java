package cn.com.zalrivik.venvy.param;

/**
 * Told when the overlay has sent a chat message.
 */
public interface onSendChatListener {
    /**
     * message is the text the overlay has already sent.
     */
    void onSendChat(String message);
}
