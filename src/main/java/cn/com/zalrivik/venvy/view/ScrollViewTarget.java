package cn.com.zalrivik.venvy.view;

import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view as the bounce target: ready at its top edge, playing at its bottom edge.
 */
final class ScrollViewTarget implements PlayerOverlay {
    final ScrollView scrollView;

    ScrollViewTarget(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final boolean isReady() {
        // canScrollVertically(-1) is false only at the top, so ready means scrolled fully up.
        return !scrollView.canScrollVertically(-1);
    }

    @Override
    public final View getView() {
        return scrollView;
    }

    @Override
    public final boolean isPlaying() {
        // Playing means scrolled fully down; a view too short to scroll is both ready and playing.
        return !scrollView.canScrollVertically(1);
    }
}
