/*
 * Runs background work on a lazily created fixed pool of at most five threads, or fewer on devices
 * with fewer cores. Unkeyed tasks go straight to the pool. Tasks submitted under the same integer
 * key run one after another, in submission order, on a single worker. The keyed path relies on the
 * shared tasks list, guarded by locking on the instance: a task stays in the list while it runs,
 * so later submissions with that key see it and only enqueue.
 */
package com.torsano.core.helper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

	public static ThreadUtils instance;

	public static ThreadUtils getInstance() {

		if (instance == null) {
			instance = new ThreadUtils();
		}

		return instance;
	}

	private class QueuedTask<T> {

		public int key;
		public T task;

		public QueuedTask(int key, T task) {

			this.key = key;
			this.task = task;
		}
	}

	public ExecutorService executor;

	public List<QueuedTask<Runnable>> tasks = new LinkedList<ThreadUtils.QueuedTask<Runnable>>();

	private ExecutorService getExecutor() {

		if (executor == null) {
			int processors = Runtime.getRuntime().availableProcessors();
			executor = Executors.newFixedThreadPool(processors > 5 ? 5 : processors);
		}

		return executor;
	}

	/**
	 * Example: submit A and then B under key 7 while A runs. B is only queued; the worker removes
	 * A, finds B and runs it, then removes B and stops when nothing remains for the key.
	 */
	private void execute(final int key, final Runnable task_) {

		synchronized (this) {
			boolean first = hasPending(key);
			addToQueue(key, task_);
			if (!first) {
				return;
			}
		}

		getExecutor().execute(new Runnable() {

			@Override
			public void run() {

				Runnable task = task_;
				RuntimeException error = null;
				// A RuntimeException does not stop the queue. The first one is kept and rethrown
				// after every queued task for the key has run, and later ones are dropped.
				while (true) {
					try {
						task.run();
					} catch (RuntimeException e) {
						if (error == null)
							error = e;
					}
					// Removing the finished task and looking up the next one must happen under the
					// same lock as execute; otherwise a task added between the two steps could be
					// left with no worker.
					synchronized (ThreadUtils.this) {
						pollTask(key);
						task = peekTask(key);
						if (task == null)
							break;
					}
				}
				if (error != null)
					throw error;
			}
		});
	}

	private void execute2(Runnable task) {

		getExecutor().execute(task);
	}

	/**
	 * 返回 true 表示队列中没有该 key 的任务
	 */
	private boolean hasPending(int key) {

		for (QueuedTask<Runnable> task : tasks) {
			if (task.key == key) {
				return false;
			}
		}
		return true;
	}

	private void addToQueue(int key, Runnable task) {

		tasks.add(new QueuedTask<Runnable>(key, task));
	}

	private Runnable pollTask(int key) {

		for (int i = 0; i < tasks.size(); i++) {
			if (tasks.get(i).key == key) {
				return tasks.remove(i).task;
			}
		}
		return null;
	}

	private Runnable peekTask(int key) {

		for (int i = 0; i < tasks.size(); i++) {
			if (tasks.get(i).key == key) {
				return tasks.get(i).task;
			}
		}
		return null;
	}

	/**
	 * 单个线程死循环队列
	 * 
	 * @param task
	 */
	public static void executeThread(int key, Runnable task) {

		getInstance().execute(key, task);
	}

	/**
	 * 多个线程池
	 * 
	 * @param task
	 */
	public static void executeThread(Runnable task) {

		getInstance().execute2(task);
	}

}
