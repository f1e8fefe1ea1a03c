/*
 * Builds a new executor type named TYPE_RIGHT_NOW_LOCAL with id 3, an id that would select its
 * executor through ThreadUtils.
 */
package thread;

public final class RightNowLocalTypeFactory extends kotlin.jvm.internal.Lambda<ExecutorTypes.ExecutorType> implements kotlin.jvm.functions.Function0<ExecutorTypes.ExecutorType> {
    public static final RightNowLocalTypeFactory INSTANCE = new RightNowLocalTypeFactory();

    public RightNowLocalTypeFactory() {
        super(0);
    }

    @Override
    public final ExecutorTypes.ExecutorType invoke() {
        return new ExecutorTypes.ExecutorType("TYPE_RIGHT_NOW_LOCAL", 3);
    }
}
