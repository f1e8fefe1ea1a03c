/*
 * Initializer for the merge stage used by both graphs, fed by combine2 and quantice. invoke builds
 * a new ComicCombine4Filter on the Lazy's first access.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
