package cn.com.zalrivik.venvy.dialog;

/**
 * How a dialog comes in: Flipv turns it in about its horizontal axis.
 */
public enum DialogFlipType {
    /**
     * The only effect. Without withEffect, or with null, show() runs no animation.
     */
    Flipv
}
