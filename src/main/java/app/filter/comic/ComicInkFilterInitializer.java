package app.filter.comic;

import l.s.b.Function0;
import l.s.c.Lambda;

/**
 * Lazy factory for the ink stage. This stage is the terminal filter in ink mode.
 */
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
