package cn.com.zalrivik.venvy.param;

/**
 * Told when a link in the overlay is clicked, or the linked page is closed.
 */
public interface onOutsideLinkClickClickListener {
    /**
     * url is the clicked link; onLinkClose comes when that page is closed.
     */
    void onLinkClick(String url);

    void onLinkClose();
}
