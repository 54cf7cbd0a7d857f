/*
 * Lists the three lifecycle stages a task can report: pending, running, finished.
 */
package cn.com.oblenex.venvy.task;

public enum TaskStatus {
	PENDING, RUNNING, FINISHED;
}
