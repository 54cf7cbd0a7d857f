package cn.com.zalrivik.venvy.model.chat;

/**
 * One chat message shown as a bubble over the video; it gets a random avatar when it arrives.
 */
public class ChatMessage {
    /**
     * 0 until setAvatar gives the message its random avatar.
     */
    private int avatar;
    private String message;

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
