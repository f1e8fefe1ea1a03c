/*
 * Queues tasks and starts them with at most five counted as running, holding back dispatch while
 * recent start-time entries remain. enqueue drops tasks whose tag matches a running or queued one
 * and flags a sort when order breaks. dispatch prunes start times older than five seconds, sorts
 * if flagged, moves tasks to the running list and starts them on a coroutine. Public methods
 * synchronize on the object.
 */
package app.dispatch.scheduler

import android.os.SystemClock
import app.mk.task.MkTask
import app.util3.LazyUtils
import app.util4.StringUtils
import com.galravan.mdlog.MDLog
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import thread.ExecutorProvider

object TaskScheduler {
  @Volatile
  var startTimes = LinkedHashMap<String, Long>()

  @Volatile
  var queuedTasks = mutableListOf<MkTask>()

  @Volatile
  var runningTasks = mutableListOf<MkTask>()
  private var needsSort = AtomicBoolean(false)

  private val scope = LazyUtils.newScope()

  @Synchronized
  fun enqueue(task: MkTask) {
    if (isUnique(task)) {
      // Ascending timeout only breaks order when the new one exceeds the last; e.g. queued 300,
      // 100: adding 200 flags a sort, adding 50 does not.
      if (queuedTasks.size > 0 && task.timeout > queuedTasks.last().timeout) {
        needsSort.set(true)
      }

      queuedTasks.add(task)
    }
  }

  /**
   * 必须保证正在运行或者等待执行的任务中不能包含标签相同的任务
   */
  private fun isUnique(task: MkTask): Boolean {
    val tag = task.tag
    return when (task.type) {
      // Type 0 tasks skip the tag check, so repeated tags of that type can queue.
      0 -> true
      else -> {
        val isUnique =
          runningTasks.firstOrNull { StringUtils.contentEquals(it.tag, tag) } == null &&
            queuedTasks.firstOrNull { StringUtils.contentEquals(it.tag, tag) } == null
        isUnique
      }
    }
  }


  /**
   * 删除过期的执行时间
   */
  @Synchronized
  fun pruneExpired(): Boolean {
    if (hasEntries()) {
      val iterator = startTimes.entries.iterator()
      while (iterator.hasNext()) {
        val entry = iterator.next()
        // Age is measured in uptime; e.g. stored 1000, now 6500 gives 5500, so the entry is
        // removed.
        if (SystemClock.uptimeMillis() - entry.value > 5000) {
          iterator.remove()
        }
      }
    }
    return hasEntries()
  }

  @Synchronized
  fun dispatch(force: Boolean) {
    try {
      // Any start time younger than five seconds blocks dispatch unless force is set.
      if (pruneExpired() && !force) {
        return
      }

      if (queuedTasks.size <= 0 || runningTasks.size >= 5) {
        return
      }

      val tmpQueuedTasks = ArrayList<MkTask>()
      if (needsSort.get()) {
        if (queuedTasks.size > 1) {
          Collections.sort(queuedTasks, TaskComparator())
        }
        needsSort.set(false)
      }

      // Fills running slots in queue order; e.g. 3 running and 4 queued moves the first 2 and
      // leaves 2 queued.
      for (queuedTask in queuedTasks) if (runningTasks.size < 5) {
        tmpQueuedTasks += queuedTask
        runningTasks += queuedTask
      } else {
        break
      }
      queuedTasks.removeAll(tmpQueuedTasks)

      if (tmpQueuedTasks.size > 0) LazyUtils.launch(
        LazyUtils.newCoroutineScope(ExecutorProvider.getDefaultDispatcher() + scope),
        ExecutorProvider.getDispatcher()
      ) {
        // Tasks are counted as running before they start, and start on the coroutine after the
        // lock is released.
        for (startTask in tmpQueuedTasks) startTask.start()
      }
    } catch (e: Throwable) {
      MDLog.printErrStackTrace("MKTaskExecutor", e)
    }
  }

  private fun hasEntries(): Boolean {
    return startTimes.size > 0
  }
}
