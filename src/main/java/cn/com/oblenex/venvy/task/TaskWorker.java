/*
 * Holds the parameters a subclass passes to the task's background work.
 */
package cn.com.oblenex.venvy.task;

import java.util.concurrent.Callable;

abstract class TaskWorker implements Callable {
	Object[] params;

	private TaskWorker() {
	}

	TaskWorker(byte ignored) {
		this();
	}
}
