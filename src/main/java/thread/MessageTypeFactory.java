package thread;

/**
 * Builds the TYPE_MESSAGE executor type with code 4.
 */
public final class MessageTypeFactory extends l.s.c.l_2 implements l.s.b.a<ExecutorTypes.ExecutorType> {
    public static final MessageTypeFactory INSTANCE = new MessageTypeFactory();

    public MessageTypeFactory() {
        super(0);
    }

    @Override
    public final ExecutorTypes.ExecutorType invoke() {
        return new ExecutorTypes.ExecutorType("TYPE_MESSAGE", 4);
    }
}
