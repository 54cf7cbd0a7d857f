package cn.com.zalrivik.venvy.view;

/**
 * 自定义卡片Marker
 */
public interface CardMarker {

}
