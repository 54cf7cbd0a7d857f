package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the views one tag shows. The constructor keeps the context and calls initView, where
 * each subclass builds its children; the other methods do nothing here, so a subclass overrides
 * only what it shows.
 */
public abstract class BaseTipView extends FrameLayout {
    Context mContext;
    /**
     * width and height are the size given to setSize, in pixels; 0 until then.
     */
    int width;
    int height;
    /**
     * Bubble colour used until a tip colour is set.
     */
    String defaultColor = "#C8000000";

    public BaseTipView(Context context) {
        super(context);
        this.mContext = context;
        // initView runs before any subclass field initializer or constructor body. A subclass
        // field given an initializer would be reset after initView had set it.
        initView(context);
    }

    public void initView(Context context) {
    }

    public void setImageUrl(String url) {
    }

    /**
     * Subclasses that load in setImageUrl get the url from here.
     */
    public void loadImage(String url) {
        // Forwards the url to setImageUrl.
        setImageUrl(url);
    }

    public void setTitle(String title) {
    }

    public void setMessage(String message) {
    }

    public void setLabel(String label) {
    }

    public void setTipColor(String color) {
    }

    public void setThemeColor(String color) {
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void stopAnimations() {
    }

    /**
     * The entry animation; card.IvaView.playAnimation calls it on every kind of child.
     */
    public void runAnimation() {
    }

    public void layoutTextLeft() {
    }

    public void layoutTextRight() {
    }

    public void layoutExpanded() {
    }

    public void layoutCollapsed() {
    }

    public int getTitleWidth() {
        // 0 for a tip without a title.
        return 0;
    }

    public int getTitleOffset() {
        return 0;
    }
}
