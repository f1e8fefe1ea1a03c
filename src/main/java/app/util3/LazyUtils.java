package app.util3;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * Coroutine helpers for Java-facing code: a parent job, a scope, and launching a plain block.
 */
public final class LazyUtils {
    private LazyUtils() {
    }

    /**
     * A parent job whose children fail independently.
     */
    public static Job newScope() {
        // A null parent makes this a top-level job.
        return SupervisorKt.SupervisorJob(null);
    }

    public static CoroutineScope newCoroutineScope(CoroutineContext context) {
        // Adds a Job when the context has none, so the scope can be cancelled.
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function0<Unit> block) {
        // The block runs once with no suspension; whatever it throws fails the launched job.
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            block.invoke();
            return Unit.INSTANCE;
        });
    }
}
