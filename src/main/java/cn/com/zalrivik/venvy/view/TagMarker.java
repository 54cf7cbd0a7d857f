package cn.com.zalrivik.venvy.view;

/**
 * 标签Marker
 */
public interface TagMarker {

}
