/*
 * Enumerates exactly two side values, LEFT and RIGHT.
 */
package cn.com.zalrivik.venvy.layout;

public enum Side {

	LEFT,
	RIGHT

}
