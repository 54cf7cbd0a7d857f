/*
 * Marks the task as invoked, drops the thread to background priority, runs doInBackground with the
 * stored params and returns what postResult gives back.
 */
package cn.com.oblenex.venvy.task;

import android.os.Process;

final class WorkerCallable extends TaskWorker {
	final BackgroundTask owner;

	WorkerCallable(BackgroundTask task) {
		super((byte) 0);
		this.owner = task;
	}

	@Override
	public final Object call() {
		this.owner.taskInvoked.set(true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return BackgroundTask.postResult(this.owner,
				this.owner.doInBackground(this.params));
	}
}
