package thread;

/**
 * Builds the TYPE_STATISTICS executor type with code 5.
 */
public final class StatisticsTypeFactory extends l.s.c.l_2 implements l.s.b.a<ExecutorTypes.ExecutorType> {
    public static final StatisticsTypeFactory INSTANCE = new StatisticsTypeFactory();

    public StatisticsTypeFactory() {
        super(0);
    }

    @Override
    public final ExecutorTypes.ExecutorType invoke() {
        return new ExecutorTypes.ExecutorType("TYPE_STATISTICS", 5);
    }
}
