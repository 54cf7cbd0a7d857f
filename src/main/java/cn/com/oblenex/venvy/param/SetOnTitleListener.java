package cn.com.oblenex.venvy.param;

/**
 * Asked to set the title when the video has no display name.
 */
public interface SetOnTitleListener {
    /**
     * Takes no argument; the listener supplies the title itself.
     */
    void setTitle();
}
