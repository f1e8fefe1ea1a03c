/*
 * Initializer for the quantice stage in the comic_town second branch. invoke returns a new
 * ComicQuanticeFilter, distinct from the first branch's instance.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicQuantice2FilterInitializer extends Lambda<ComicQuanticeFilter> implements Function0<ComicQuanticeFilter> {

    public static final ComicQuantice2FilterInitializer INSTANCE;

    @Override
    public final ComicQuanticeFilter invoke() {
        return new ComicQuanticeFilter();
    }

    static {
        INSTANCE = new ComicQuantice2FilterInitializer();
    }

    public ComicQuantice2FilterInitializer() {
        super(0);
    }
}
