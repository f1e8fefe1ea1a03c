/*
 * Initializer for the sobel stage fed by tone in the comic_town graph. invoke creates a new
 * ComicSobelFilter, separate from the first sobel stage.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicSobel2FilterInitializer extends Lambda<ComicSobelFilter> implements Function0<ComicSobelFilter> {

    public static final ComicSobel2FilterInitializer INSTANCE;

    @Override
    public final ComicSobelFilter invoke() {
        return new ComicSobelFilter();
    }

    static {
        INSTANCE = new ComicSobel2FilterInitializer();
    }

    public ComicSobel2FilterInitializer() {
        super(0);
    }
}
