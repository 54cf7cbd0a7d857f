/*
 * Names each new thread from an atomic counter that starts at 1, giving "AsyncTask #1", then
 * "AsyncTask #2", without duplicates across concurrent calls.
 */
package cn.com.oblenex.venvy.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCounter;

	AsyncTaskThreadFactory() {
		threadCounter = new AtomicInteger(1);
	}

	@Override
	public final Thread newThread(Runnable r) {
		return new Thread(r, new StringBuilder().append("AsyncTask #")
				.append(this.threadCounter.getAndIncrement()).toString());
	}
}
