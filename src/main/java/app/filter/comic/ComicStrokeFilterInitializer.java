/*
 * Initializer for the comic_town stage that merges combine4 and combine3 and feeds the lookup
 * filter. invoke returns a new ComicStrokeFilter.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicStrokeFilterInitializer extends Lambda<ComicStrokeFilter> implements Function0<ComicStrokeFilter> {

    public static final ComicStrokeFilterInitializer INSTANCE;

    @Override
    public final ComicStrokeFilter invoke() {
        return new ComicStrokeFilter();
    }

    static {
        INSTANCE = new ComicStrokeFilterInitializer();
    }

    public ComicStrokeFilterInitializer() {
        super(0);
    }
}
