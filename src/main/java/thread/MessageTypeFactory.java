/*
 * Builds a new executor type named TYPE_MESSAGE with id 4; wrapped in a Lazy, this happens at most
 * once.
 */
package thread;

public final class MessageTypeFactory extends kotlin.jvm.internal.Lambda<ExecutorTypes.ExecutorType> implements kotlin.jvm.functions.Function0<ExecutorTypes.ExecutorType> {
    public static final MessageTypeFactory INSTANCE = new MessageTypeFactory();

    public MessageTypeFactory() {
        super(0);
    }

    @Override
    public final ExecutorTypes.ExecutorType invoke() {
        return new ExecutorTypes.ExecutorType("TYPE_MESSAGE", 4);
    }
}
