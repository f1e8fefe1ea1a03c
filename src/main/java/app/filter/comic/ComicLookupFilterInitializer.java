/*
 * Initializer for ComicFilterChain's lookup stage, the terminal filter of the comic_town graph.
 * invoke returns a new CXLookupFilter, whose lookup path setFilterOptions sets later.
 */
package app.filter.comic;

import app.filter.lookup.CXLookupFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicLookupFilterInitializer extends Lambda<CXLookupFilter> implements Function0<CXLookupFilter> {

    public static final ComicLookupFilterInitializer INSTANCE;

    @Override
    public final CXLookupFilter invoke() {
        return new CXLookupFilter();
    }

    static {
        INSTANCE = new ComicLookupFilterInitializer();
    }

    public ComicLookupFilterInitializer() {
        super(0);
    }
}
