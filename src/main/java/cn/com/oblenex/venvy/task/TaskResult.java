/*
 * Pairs a task with the values a handler message carries for it.
 */
package cn.com.oblenex.venvy.task;

final class TaskResult {
	final BackgroundTask owner;
	final Object[] args;

	TaskResult(BackgroundTask task, Object... values) {
		this.owner = task;
		this.args = values;
	}
}
