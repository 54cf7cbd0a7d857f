package cn.com.zalrivik.venvy.view;

/**
 * Declares no members; ScrollItemListener extends it.
 */
public interface ScrollEventSource {
}
