/*
 * Routes messages carrying a TaskResult back to BackgroundTask on the handler's looper: what 1
 * finishes the task with the first argument, what 2 triggers the progress update, and other codes
 * are ignored.
 */
package cn.com.oblenex.venvy.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class InternalHandler extends Handler {
	public InternalHandler() {
	}

	public InternalHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message message) {
		TaskResult taskResult = (TaskResult) message.obj;
		switch (message.what) {
		case 1:
			BackgroundTask.finishResult(taskResult.owner, taskResult.args[0]);
			return;
		case 2: {
			BackgroundTask task = taskResult.owner;
			Object[] values = taskResult.args;
			BackgroundTask.onProgressUpdate();
			return;
		}
		default:
			return;
		}
	}
}
