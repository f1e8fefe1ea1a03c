/*
 * Builds TYPE_RIGHT_NOW with id 2, the default type that ExecutorTypes.defaultType creates once
 * and ExecutorProvider.getDispatcher uses.
 */
package thread;

public final class RightNowTypeFactory extends kotlin.jvm.internal.Lambda<ExecutorTypes.ExecutorType> implements kotlin.jvm.functions.Function0<ExecutorTypes.ExecutorType> {
    public static final RightNowTypeFactory INSTANCE = new RightNowTypeFactory();

    public RightNowTypeFactory() {
        super(0);
    }

    @Override
    public final ExecutorTypes.ExecutorType invoke() {
        return new ExecutorTypes.ExecutorType("TYPE_RIGHT_NOW", 2);
    }
}
