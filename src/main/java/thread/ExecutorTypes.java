package thread;

import java.util.concurrent.Executor;

import m.a.z;

public final class ExecutorTypes {
    public static final ExecutorTypes instance = null;

    /**
     * Only the right-now type is kept in a field; the others are built in the static block below.
     */
    public static final l.d defaultType = f.b0.d.b_2.M1(RightNowTypeFactory.INSTANCE);

    // The other types are set up lazily but not kept
    static {
        f.b0.d.b_2.M1(InnerTypeFactory.INSTANCE);
        f.b0.d.b_2.M1(RightNowLocalTypeFactory.INSTANCE);
        f.b0.d.b_2.M1(MessageTypeFactory.INSTANCE);
        f.b0.d.b_2.M1(StatisticsTypeFactory.INSTANCE);
        f.b0.d.b_2.M1(IsolatedTypeFactory.INSTANCE);
    }

    /**
     * Pairs a name with an int type code; the executor and dispatcher are filled in later by
     * ExecutorProvider.
     */
    public static final class ExecutorType {
        public final  String executorName;
        public final  int    executorType;
        public        Executor executor;
        public        z dispatcher;

        public ExecutorType(String executorName, int executorType) {

            l.s.c.k_2.g(executorName, "executorName");
            this.executorName = executorName;
            this.executorType = executorType;
            final class HolderFactory extends l.s.c.l_2 implements l.s.b.a<ExecutorTypeHolder> {
                HolderFactory() {
                    super(0);
                }

                @Override
                public final ExecutorTypeHolder invoke() {
                    // Reads the enclosing type's code, so the holder matches this ExecutorType.
                    return new ExecutorTypeHolder(ExecutorType.this.executorType);
                }
            }
            f.b0.d.b_2.M1(new HolderFactory());
        }
    }

}
