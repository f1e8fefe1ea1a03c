/*
 * Initializer for the sobel stage that directly follows the normal filter in both graphs. Each
 * invoke creates a new ComicSobelFilter for the owning Lazy.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicSobelFilterInitializer extends Lambda<ComicSobelFilter> implements Function0<ComicSobelFilter> {

    public static final ComicSobelFilterInitializer INSTANCE;

    @Override
    public final ComicSobelFilter invoke() {
        return new ComicSobelFilter();
    }

    static {
        INSTANCE = new ComicSobelFilterInitializer();
    }

    public ComicSobelFilterInitializer() {
        super(0);
    }
}
