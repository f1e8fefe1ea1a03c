package thread;

import m.a.n0;
import m.a.n1;

public final class DefaultExecutorFactory extends l.s.c.l_2 implements l.s.b.a<n1> {
    public static final DefaultExecutorFactory INSTANCE = new DefaultExecutorFactory();

    public DefaultExecutorFactory() {
        super(0);
    }

    /**
     * Supplies the value cached by ExecutorProvider.defaultDispatcher.
     */
    @Override
    public final n1 invoke() {
        return n0.a();
    }
}
