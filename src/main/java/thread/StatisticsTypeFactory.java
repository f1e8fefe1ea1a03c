/*
 * Builds a new executor type named TYPE_STATISTICS with id 5; ExecutorTypes' static block only
 * wraps it in a Lazy.
 */
package thread;

public final class StatisticsTypeFactory extends kotlin.jvm.internal.Lambda<ExecutorTypes.ExecutorType> implements kotlin.jvm.functions.Function0<ExecutorTypes.ExecutorType> {
    public static final StatisticsTypeFactory INSTANCE = new StatisticsTypeFactory();

    public StatisticsTypeFactory() {
        super(0);
    }

    @Override
    public final ExecutorTypes.ExecutorType invoke() {
        return new ExecutorTypes.ExecutorType("TYPE_STATISTICS", 5);
    }
}
