/*
 * Initializer for the comic chain's second blur stage. invoke returns a new ComicBlurFilter, so
 * blur2 is an instance separate from blur although both share one class.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicBlur2FilterInitializer extends Lambda<ComicBlurFilter> implements Function0<ComicBlurFilter> {

    public static final ComicBlur2FilterInitializer INSTANCE;

    @Override
    public final ComicBlurFilter invoke() {
        return new ComicBlurFilter();
    }

    static {
        INSTANCE = new ComicBlur2FilterInitializer();
    }

    public ComicBlur2FilterInitializer() {
        super(0);
    }
}
