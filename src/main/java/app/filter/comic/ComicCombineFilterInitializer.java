/*
 * Initializer for the first merge stage, which receives the normal filter output and the quantice
 * output. invoke constructs a new ComicCombineFilter for the Lazy.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicCombineFilterInitializer extends Lambda<ComicCombineFilter> implements Function0<ComicCombineFilter> {

    public static final ComicCombineFilterInitializer INSTANCE;

    @Override
    public final ComicCombineFilter invoke() {
        return new ComicCombineFilter();
    }

    static {
        INSTANCE = new ComicCombineFilterInitializer();
    }

    public ComicCombineFilterInitializer() {
        super(0);
    }
}
