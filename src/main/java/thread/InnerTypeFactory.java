package thread;

/**
 * Builds the TYPE_INNER executor type with code 1.
 */
public final class InnerTypeFactory extends l.s.c.l_2 implements l.s.b.a<ExecutorTypes.ExecutorType> {
    public static final InnerTypeFactory INSTANCE = new InnerTypeFactory();

    public InnerTypeFactory() {
        super(0);
    }

    @Override
    public final ExecutorTypes.ExecutorType invoke() {
        return new ExecutorTypes.ExecutorType("TYPE_INNER", 1);
    }
}
