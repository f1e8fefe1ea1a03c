/*
 * Builds a new executor type named TYPE_INNER with id 1 on each call; wrapped in a Lazy, it runs
 * at most once.
 */
package thread;

public final class InnerTypeFactory extends kotlin.jvm.internal.Lambda<ExecutorTypes.ExecutorType> implements kotlin.jvm.functions.Function0<ExecutorTypes.ExecutorType> {
    public static final InnerTypeFactory INSTANCE = new InnerTypeFactory();

    public InnerTypeFactory() {
        super(0);
    }

    @Override
    public final ExecutorTypes.ExecutorType invoke() {
        return new ExecutorTypes.ExecutorType("TYPE_INNER", 1);
    }
}
