package app.filter.comic;

import l.s.b.Function0;
import l.s.c.Lambda;

/**
 * Lazy factory for the stroke stage. This stage marks comic_town as the built graph.
 */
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
