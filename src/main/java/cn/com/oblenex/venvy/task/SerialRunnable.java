package cn.com.oblenex.venvy.task;

/**
 * Wraps a task so the executor starts the next queued one once it returns.
 */
final class SerialRunnable implements Runnable {
	final SerialExecutor serial;
	private final Runnable task;

	SerialRunnable(SerialExecutor serialExecutor, Runnable runnable) {
		this.serial = serialExecutor;
		this.task = runnable;
	}

	@Override
	public final void run() {
		// The next task starts even when this one throws.
		try {
			this.task.run();
		} finally {
			this.serial.next();
		}
	}
}
