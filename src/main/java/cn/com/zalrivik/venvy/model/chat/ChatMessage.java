package cn.com.zalrivik.venvy.model.chat;

/**
 * One chat message shown as a bubble over the video; it gets a random avatar when it arrives.
 */
public class ChatMessage {
    private int avatar;

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }
}
