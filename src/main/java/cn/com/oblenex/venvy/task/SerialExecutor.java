/*
 * Runs commands straight on BackgroundTask's thread pool while fewer than corePoolSize threads are
 * active, and otherwise parks them in a bounded deque. Each command is wrapped in SerialRunnable,
 * so finishing one calls next, which hands a queued command to the pool.
 */
package cn.com.oblenex.venvy.task;

import java.util.concurrent.Executor;

final class SerialExecutor implements Executor {
	private static int corePoolSize;
	private static int maxQueueSize;
	private TaskDeque queue;
	private QueueOrder order;
	private int initialPoolSize;

	public SerialExecutor() {
		this.queue = new TaskDeque(maxQueueSize);
		this.order = QueueOrder.LIFO;
		this.initialPoolSize = BackgroundTask.poolBase;
		this.initialPoolSize = BackgroundTask.poolBase;
		corePoolSize = this.initialPoolSize;
		// With poolBase 2, the cap is (2 + 3) * 16 = 80 queued commands.
		maxQueueSize = (this.initialPoolSize + 3) * 16;
	}

	@Override
	public final synchronized void execute(Runnable command) {
		Runnable wrapperRunnable = new SerialRunnable(this, command);
		if (BackgroundTask.threadPool.getActiveCount() < corePoolSize) {
			BackgroundTask.threadPool.execute(wrapperRunnable);
		} else {
			// A full queue drops its oldest entry to make room for the new one.
			if (this.queue.size() >= maxQueueSize) {
				this.queue.pollFirst();
			}
			this.queue.offerLast(wrapperRunnable);
		}
	}

	public final synchronized void next() {
		Runnable next = null;
		switch (this.order) {
		case LIFO:
			next = (Runnable) this.queue.pollLast();
			break;
		case FIFO:
			next = (Runnable) this.queue.pollFirst();
			break;
		default:
			next = (Runnable) this.queue.pollLast();
			break;
		}
		if (null != next) {
			BackgroundTask.threadPool.execute(next);
		}
	}
}
