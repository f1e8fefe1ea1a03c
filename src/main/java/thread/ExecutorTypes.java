/*
 * Defines executor types, each a name plus an integer id, and lazily builds the default one,
 * TYPE_RIGHT_NOW with id 2. Each ExecutorType also carries a mutable executor and dispatcher.
 * ExecutorProvider fills and replaces these while holding that type's own lock.
 */
package thread;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ExecutorTypes {
    public static final ExecutorTypes instance = null;

    public static final kotlin.Lazy defaultType = kotlin.LazyKt.lazy(RightNowTypeFactory.INSTANCE);

    // The other types are set up lazily but not kept
    static {
        kotlin.LazyKt.lazy(InnerTypeFactory.INSTANCE);
        kotlin.LazyKt.lazy(RightNowLocalTypeFactory.INSTANCE);
        kotlin.LazyKt.lazy(MessageTypeFactory.INSTANCE);
        kotlin.LazyKt.lazy(StatisticsTypeFactory.INSTANCE);
        kotlin.LazyKt.lazy(IsolatedTypeFactory.INSTANCE);
    }

    /**
     * Name and id are fixed at construction; executor and dispatcher start null and are read and
     * replaced under synchronized on the instance, as ExecutorProvider does.
     */
    public static final class ExecutorType {
        public final  String executorName;
        public final  int    executorType;
        public        Executor executor;
        public        CoroutineDispatcher dispatcher;

        public ExecutorType(String executorName, int executorType) {

            // A null name throws here, before any field is set.
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(executorName, "executorName");
            this.executorName = executorName;
            this.executorType = executorType;
            final class HolderFactory extends kotlin.jvm.internal.Lambda<IdHolder> implements kotlin.jvm.functions.Function0<IdHolder> {
                HolderFactory() {
                    super(0);
                }

                @Override
                public final IdHolder invoke() {
                    // Reads the id through the enclosing instance, so the holder carries the same
                    // id as its type.
                    return new IdHolder(ExecutorType.this.executorType);
                }
            }
            kotlin.LazyKt.lazy(new HolderFactory());
        }
    }

}
