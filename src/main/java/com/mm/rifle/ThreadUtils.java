/*
 * Runs background tasks on one scheduled pool, created lazily, whose threads are named Rifle-1,
 * Rifle-2 and so on. In debuggable builds each task is wrapped, so a throwable goes either to an
 * optional callback or to the running thread's uncaught-exception handler. In other builds the
 * task is scheduled unchanged, and any throwable stays captured in its future. Both execute
 * methods are synchronized on the class, so the pool is created at most once.
 */
package com.mm.rifle;

import app.util2.Utils;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {

  public static final int DEFAULT_KEEP_CORE_SIZE = 1;
  public static final int DEFAULT_KEEP_MAX_SIZE = 10;
  public static final long DEFAULT_KEEP_ALIVE_TIME = 30;
  public static final TimeUnit DEFAULT_UNIT = TimeUnit.SECONDS;
  /**
   * Created by the first execute call and never shut down in this class.
   */
  public static ScheduledThreadPoolExecutor rightNowPool;

  public interface UnCatchExceptionCallback {
    /**
     * callback for exception crash
     * @return true: handle this exception,false:otherwise
     */
    boolean onCrash(Throwable t);
  }

  public static UnCatchExceptionCallback unCatchExceptionCallback;


  public static void setUnCatchExceptionCallback(UnCatchExceptionCallback callback) {
    unCatchExceptionCallback = callback;
  }

  public static synchronized void execute(final Runnable runnable) {
    // A zero delay means the task runs as soon as a pool thread is free.
    execute(runnable, 0, TimeUnit.NANOSECONDS);
  }

  public static synchronized void execute(final Runnable runnable, long delay, TimeUnit unit) {
    if (rightNowPool == null) {
      // A ScheduledThreadPoolExecutor queues without bound and, per its documented behaviour, runs
      // on its core threads, so with a core size of 1 tasks run one at a time in delay order.
      rightNowPool = new ScheduledThreadPoolExecutor(DEFAULT_KEEP_CORE_SIZE,
        new RifleThreadFactory(), new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
          // A rejected task is only logged and then dropped.
          CrashLog.e("RifleThreadFactory -> rejectedExecution");
        }
      });
      rightNowPool.setMaximumPoolSize(DEFAULT_KEEP_MAX_SIZE);
      rightNowPool.setKeepAliveTime(DEFAULT_KEEP_ALIVE_TIME, DEFAULT_UNIT);
    }
    if (Global.debuggable) {
      rightNowPool.schedule(new Runnable() {
        @Override
        public void run() {
          try {
            runnable.run();
          } catch (Throwable throwable) {
            //if use set callback,let user handle this exception,otherwise rethrow to system
            if (unCatchExceptionCallback == null) {
              // A throwable thrown inside a scheduled task is captured in its Future and does not
              // reach the thread's uncaught handler, so it is handed to that handler directly.
              Thread current = Thread.currentThread();
              current.getUncaughtExceptionHandler().uncaughtException(current, throwable);
            } else if (unCatchExceptionCallback.onCrash(throwable)) {
              CrashLog.printErrStackTrace(throwable);
            } else {
              Thread current = Thread.currentThread();
              current.getUncaughtExceptionHandler().uncaughtException(current, throwable);
            }
          }
        }
      }, delay, unit);
    } else {
      rightNowPool.schedule(runnable, delay, unit);
    }
  }

  public static class RifleThreadFactory implements ThreadFactory {
    /**
     * Starts at 1 and is incremented atomically, so names stay unique even if threads are created
     * concurrently.
     */
    public final AtomicInteger mCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
      String name = Utils.newBuilderString("Rifle-").append(mCount.getAndIncrement())
        .toString();
      return new Thread(r, name);
    }
  }
}
