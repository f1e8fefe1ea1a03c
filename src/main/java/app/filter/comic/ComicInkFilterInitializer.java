/*
 * Initializer for the last stage of the ink graph, the filter linked straight to the chain. invoke
 * returns a new ComicInkFilter on each call.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicInkFilterInitializer extends Lambda<ComicInkFilter> implements Function0<ComicInkFilter> {

    public static final ComicInkFilterInitializer INSTANCE;

    @Override
    public final ComicInkFilter invoke() {
        return new ComicInkFilter();
    }

    static {
        INSTANCE = new ComicInkFilterInitializer();
    }

    public ComicInkFilterInitializer() {
        super(0);
    }
}
