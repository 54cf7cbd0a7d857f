/*
 * Reports a finished future to its owning task. A normal result, or null on cancellation, goes to
 * postResultIfNotInvoked; an interrupt is only logged, and a failure inside the callable is
 * rethrown as RuntimeException with the original cause.
 */
package cn.com.oblenex.venvy.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class TaskFuture extends FutureTask {
	final BackgroundTask owner;

	TaskFuture(BackgroundTask task, Callable callable) {
		super(callable);
		this.owner = task;
	}

	@Override
	protected final void done() {
		try {
			BackgroundTask.postResultIfNotInvoked(this.owner, get());
		} catch (InterruptedException e) {
			Log.w("AsyncTask", e);
		} catch (ExecutionException e) {
			throw new RuntimeException(
					"An error occured while executing doInBackground()", e
							.getCause());
		} catch (CancellationException e) {
			BackgroundTask.postResultIfNotInvoked(this.owner, null);
		}
	}
}
