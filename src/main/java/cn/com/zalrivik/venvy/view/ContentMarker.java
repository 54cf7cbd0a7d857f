package cn.com.zalrivik.venvy.view;

/**
 * 内容Marker
 */
public interface ContentMarker {

}
