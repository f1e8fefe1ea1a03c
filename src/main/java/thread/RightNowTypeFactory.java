package thread;

/**
 * Builds TYPE_RIGHT_NOW with code 2; this is the default type held by ExecutorTypes.
 */
public final class RightNowTypeFactory extends l.s.c.l_2 implements l.s.b.a<ExecutorTypes.ExecutorType> {
    public static final RightNowTypeFactory INSTANCE = new RightNowTypeFactory();

    public RightNowTypeFactory() {
        super(0);
    }

    @Override
    public final ExecutorTypes.ExecutorType invoke() {
        return new ExecutorTypes.ExecutorType("TYPE_RIGHT_NOW", 2);
    }
}
