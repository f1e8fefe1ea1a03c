/*
 * Lazy initializer for the first blur stage of ComicFilterChain. Each invoke constructs a new
 * ComicBlurFilter, and the owning Lazy calls it once.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicBlurFilterInitializer extends Lambda<ComicBlurFilter> implements Function0<ComicBlurFilter> {

    public static final ComicBlurFilterInitializer INSTANCE;

    @Override
    public final ComicBlurFilter invoke() {
        return new ComicBlurFilter();
    }

    static {
        INSTANCE = new ComicBlurFilterInitializer();
    }

    public ComicBlurFilterInitializer() {
        super(0);
    }
}
