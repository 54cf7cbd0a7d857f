package cn.com.zalrivik.venvy.view;

/**
 * 空的方式
 */
public final class EmptyCardMarker implements CardMarker {

}
