/*
 * Declares no methods, so it only works as a marker type.
 */
package cn.com.oblenex.venvy.task;

public interface TaskListener {
}
