package cn.com.zalrivik.venvy.view;

/**
 * 广告Marker
 */
public interface AdMarker {

}
