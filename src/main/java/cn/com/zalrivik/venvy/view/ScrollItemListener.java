/*
 * Marker interface that declares nothing beyond what ScrollEventSource declares.
 */
package cn.com.zalrivik.venvy.view;

public abstract interface ScrollItemListener extends ScrollEventSource {
}
