package app.filter.comic;

import l.s.b.Function0;
import l.s.c.Lambda;

/**
 * Lazy factory for the fourth combine stage. This stage is shared by the ink and comic_town
 * graphs.
 */
public final class ComicCombine4FilterInitializer extends Lambda<ComicCombine4Filter> implements Function0<ComicCombine4Filter> {

    public static final ComicCombine4FilterInitializer INSTANCE;

    @Override
    public final ComicCombine4Filter invoke() {
        return new ComicCombine4Filter();
    }

    static {
        INSTANCE = new ComicCombine4FilterInitializer();
    }

    public ComicCombine4FilterInitializer() {
        super(0);
    }
}
