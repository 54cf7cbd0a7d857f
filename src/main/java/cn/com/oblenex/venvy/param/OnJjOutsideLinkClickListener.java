package cn.com.oblenex.venvy.param;

/**
 * Link events from the interactive overlay: a link was clicked, or the linked page closed.
 */
public interface OnJjOutsideLinkClickListener {
    void onJjOutsideLinkClick(String url);

    /**
     * Takes no argument, so it doesn't say which link's page closed.
     */
    void onJjOutsideLinkClose();
}
