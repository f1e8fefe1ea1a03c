/*
 * Shared zero-argument initializer passed to LazyKt.lazy for BaseFilterChain's head filter. Each
 * invoke builds a fresh NormalFilter, and the Lazy keeps the first result for reuse.
 */
package app.filter.chain;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q.a.a.g.p.NormalFilter;

public final class NormalFilterInitializer extends Lambda<NormalFilter> implements Function0<NormalFilter> {

    public static final NormalFilterInitializer INSTANCE;

    @Override
    public final NormalFilter invoke() {
        return new NormalFilter();
    }

    static {
        INSTANCE = new NormalFilterInitializer();
    }

    public NormalFilterInitializer() {
        super(0);
    }
}
