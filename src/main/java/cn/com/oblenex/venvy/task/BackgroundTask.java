package cn.com.oblenex.venvy.task;

import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground on a pool thread and hands its result to onPostExecute on the main thread.
 * Tasks go through one SerialExecutor, which runs them at once while fewer than poolBase threads
 * are busy and queues the rest.
 */
public abstract class BackgroundTask {
    /**
     * threadPool reads this once, at class initialization. With an unbounded queue the pool stays
     * at its core size and does not grow toward 128.
     */
    static int poolBase = 2;
    static final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(poolBase, 128, 1L, TimeUnit.SECONDS,
            new LinkedBlockingQueue(), new AsyncTaskThreadFactory());
    private static InternalHandler handler;
    private static SerialExecutor executor;
    final AtomicBoolean taskInvoked = new AtomicBoolean();
    private final WorkerCallable worker;
    private final TaskFuture future;
    private volatile TaskStatus status = TaskStatus.PENDING;

    public BackgroundTask() {
        this.worker = new WorkerCallable(this);
        this.future = new TaskFuture(this, this.worker);
    }

    /**
     * Synchronized so only one handler is ever created; it is bound to the main looper, so results
     * arrive on the main thread.
     */
    private static synchronized InternalHandler getHandler() {
        if (handler == null) {
            handler = new InternalHandler(Looper.getMainLooper());
        }
        return handler;
    }

    private static synchronized SerialExecutor getExecutor() {
        if (executor == null) {
            executor = new SerialExecutor();
        }
        return executor;
    }

    /**
     * Each task runs once; a second call throws.
     */
    public final BackgroundTask execute(Object... params) {
        if (this.status != TaskStatus.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + this.status);
        }
        // Marked RUNNING before queuing, so a second execute call throws even while the task is
        // still waiting.
        this.status = TaskStatus.RUNNING;
        this.worker.params = params;
        getExecutor().execute(this.future);
        return this;
    }

    public final TaskStatus getStatus() {
        return this.status;
    }

    protected abstract Object doInBackground(Object[] params);

    /**
     * Runs on the main thread with doInBackground's result.
     */
    protected void onPostExecute(Object result) {
    }

    static Object postResult(BackgroundTask task, Object result) {
        // Message 1 carries the task with its result; the result is returned unchanged so a caller
        // can return it in turn.
        getHandler().obtainMessage(1, new TaskResult(task, result)).sendToTarget();
        return result;
    }

    static void postResultIfNotInvoked(BackgroundTask task, Object result) {
        // Posts only while taskInvoked is false.
        if (!task.taskInvoked.get()) {
            postResult(task, result);
        }
    }

    static void finishResult(BackgroundTask task, Object result) {
        task.onPostExecute(result);
        // FINISHED is set only after onPostExecute returns, so getStatus still reports RUNNING
        // inside it.
        task.status = TaskStatus.FINISHED;
    }

    /**
     * Progress is not reported.
     */
    static void onProgressUpdate() {
    }
}
