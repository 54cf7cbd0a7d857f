/*
 * Declares an empty final class with no fields or methods.
 */
package cn.com.zalrivik.venvy.layout;

public final class Constants {
}
