/*
 * Orders tasks by descending timeout, so larger timeouts sort to the front.
 */
package app.dispatch.scheduler

import app.mk.task.MkTask
import java.util.Comparator

/**
 * @see TaskScheduler
 */
internal class TaskComparator : Comparator<MkTask> {
  override fun compare(
    o1: MkTask,
    o2: MkTask
  ): Int {
    return compareValues(o2.timeout, o1.timeout)
  }
}
