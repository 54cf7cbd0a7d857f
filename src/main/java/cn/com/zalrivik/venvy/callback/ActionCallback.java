package cn.com.zalrivik.venvy.callback;

/**
 * A tap on the message or title of a sound or wave card.
 */
public interface ActionCallback {
    /**
     * No arguments; the implementer knows which card it was set on.
     */
    void onAction();
}
