package cn.com.zalrivik.venvy.param;

/**
 * Told when the overlay shows the keyboard.
 */
public interface onShowKeyboardListener {
    /**
     * Takes no arguments; the host only learns that the keyboard was shown.
     */
    void onShowKeyboard();
}
