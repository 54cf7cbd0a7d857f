package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.event.VoteEvent;

/**
 * Base of the side panels drawn over the video. The host adds a panel, calls setSourceId,
 * onSizeChanged with the player size and then bind with the ad; the panel tells the host about
 * link taps, votes and clicks through the three listener fields, which the host sets.
 */
public abstract class BaseOverlayView extends RelativeLayout {
    /**
     * The panel's own context; helpers in this package read it from the panel.
     */
    protected Context mContext;

    /**
     * The host sets these after construction; any of them is null until it does.
     */
    public LinkListener linkListener;
    public VoteListener voteListener;
    public ClickCallback clickCallback;

    public BaseOverlayView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The panel's root layer, a full-height frame of fixed width.
     */
    protected final void addContentView(FrameLayout root, RelativeLayout.LayoutParams params) {
        // Added with the given params, so a panel can change them later and lay out again.
        addView(root, params);
    }

    /**
     * The id of the overlay the panel belongs to; panels use it as their prefs name.
     */
    public void setSourceId(String id) {
    }

    /**
     * Does nothing here; a panel with an ad icon overrides it.
     */
    public void loadAdIcon(String url) {
    }

    /**
     * Lays the panel out for the player size; the panels scale from height / 375.
     */
    public void onSizeChanged(float width, float height) {
    }

    public void show() {
        // Changes visibility only; subclasses lay out before calling it.
        setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing here; each panel binds its own ad.
     */
    public void bind(AdInfo adInfo) {
    }

    public void close() {
        // Hides the panel without removing it, so show can bring it back.
        setVisibility(View.GONE);
    }

    /**
     * The panel is left; the vote panels store the time, so a later bind shows the results.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Live vote results; they may arrive off the main thread.
     */
    public void onVoteEvent(VoteEvent voteEvent) {
    }

    public interface LinkListener {
        void onLinkClick(String url);
    }

    public interface VoteListener {
        void onVoted(String id);
    }

    public interface ClickCallback {
        void onClicked();
    }
}
