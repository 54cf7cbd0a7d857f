package cn.com.zalrivik.venvy.listener;

import cn.com.zalrivik.venvy.view.ObservableScrollView;

/**
 * Told after each scroll offset change of an ObservableScrollView (the vote list's arrows use it).
 */
public interface ScrollObserver {
    /**
     * Gets the scroll view itself, so one observer can serve several views.
     */
    void onScrolled(ObservableScrollView scrollView);
}
