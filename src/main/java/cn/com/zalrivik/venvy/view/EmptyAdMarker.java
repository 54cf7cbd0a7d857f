package cn.com.zalrivik.venvy.view;

/**
 * 空实现Marker
 */
public final class EmptyAdMarker implements AdMarker {

}
