/*
 * Thread pool executor whose workers can be held before each task. pause sets a flag under a lock,
 * beforeExecute waits on a condition while the flag is set, and resume clears it and wakes every
 * waiting worker. Tasks already running are not stopped.
 */
package com.zalviria.sdk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

final class PausableThreadPoolExecutor extends
		ThreadPoolExecutor {

	private boolean paused;
	private ReentrantLock pauseLock = new ReentrantLock();
	private Condition unpaused = pauseLock.newCondition();

	public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
				threadFactory);

	}

	public final void pause() {
		pauseLock.lock();
		try {
			paused = true;
		} finally {
			pauseLock.unlock();
		}
	}

	public final void resume() {
		pauseLock.lock();
		try {
			paused = false;
			unpaused.signalAll();
		} finally {
			pauseLock.unlock();
		}
	}

	@Override
	protected final void beforeExecute(Thread t, Runnable r) {
		super.beforeExecute(t, r);
		pauseLock.lock();
		try {
			// A loop rather than a single wait, so a spurious wakeup, or a pause set again before
			// the worker regains the lock, keeps it waiting.
			while (paused)
				unpaused.await();
		} catch (InterruptedException ie) {
			// On interrupt the wait ends, the interrupt status is restored, and the task runs even
			// while paused.
			t.interrupt();
		} finally {
			pauseLock.unlock();
		}
	}

}
