/*
 * Declares an empty abstract base type with no fields or methods.
 */
package cn.com.oblenex.venvy.base;

public abstract class VideoBase {
}
