/*
 * Builds the isolated executor type, TYPE_ISOLATED with id -1, which ScheduledExecutors serves
 * from its local pool rather than from ThreadUtils.
 */
package thread;

public final class IsolatedTypeFactory extends kotlin.jvm.internal.Lambda<ExecutorTypes.ExecutorType> implements kotlin.jvm.functions.Function0<ExecutorTypes.ExecutorType> {
    public static final IsolatedTypeFactory INSTANCE = new IsolatedTypeFactory();

    public IsolatedTypeFactory() {
        super(0);
    }

    @Override
    public final ExecutorTypes.ExecutorType invoke() {
        return new ExecutorTypes.ExecutorType("TYPE_ISOLATED", -1);
    }
}
