/*
 * Checks two parts of the shared thread pools. The executor for type -1 must come back as the same
 * instance each time and run tasks in submit order, each on a thread named with the "MMIsolated #"
 * prefix at priority 10. ExecutorProvider must return one cached dispatcher whose tasks run on a
 * thread named "MMThread-2 #…".
 */
package thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;

/**
 * The shared pools: the isolated type runs its tasks in order on one "MMIsolated" thread of top
 * priority, and the coroutine dispatcher of the default type is built once for its executor.
 */
public class ExecutorsTest {

	@Test
	public void theIsolatedTypeRunsTasksInOrderOnItsOwnThread() throws Exception {
		ScheduledExecutorService isolated = ScheduledExecutors.getExecutor(-1);
		// A second call returning the same executor shows the pool is created once and then
		// reused.
		assertSame(isolated, ScheduledExecutors.getExecutor(-1));
		// Copy-on-write lists, because the pool thread writes to them while the test thread reads
		// them.
		List<Integer> order = new CopyOnWriteArrayList<>();
		List<String> threads = new CopyOnWriteArrayList<>();
		CountDownLatch done = new CountDownLatch(5);
		for (int i = 0; i < 5; i++) {
			final int n = i;
			isolated.execute(() -> {
				order.add(n);
				threads.add(Thread.currentThread().getName() + "/" + Thread.currentThread().getPriority());
				done.countDown();
			});
		}
		// A bounded wait, so a task that never runs fails the test instead of hanging it.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(List.of(0, 1, 2, 3, 4), order);
		for (String t : threads) {
			// Priority 10 is Thread.MAX_PRIORITY.
			assertTrue(t, t.startsWith("MMIsolated #") && t.endsWith("/10"));
		}
	}

	@Test
	public void theDefaultDispatcherIsBuiltOnceAndRunsOnTheRightNowPool() throws Exception {
		CoroutineDispatcher dispatcher = ExecutorProvider.getDispatcher();
		assertSame(dispatcher, ExecutorProvider.getDispatcher());
		CountDownLatch done = new CountDownLatch(1);
		String[] name = new String[1];
		// The task is dispatched directly with an empty context, so the thread it runs on shows
		// which pool backs the dispatcher.
		dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
			name[0] = Thread.currentThread().getName();
			done.countDown();
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertTrue(name[0], name[0].startsWith("MMThread-2 #"));
	}
}
