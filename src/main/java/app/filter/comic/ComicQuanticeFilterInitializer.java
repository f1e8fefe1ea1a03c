/*
 * Initializer for the first quantice stage, whose output feeds three merge stages. invoke
 * constructs a new ComicQuanticeFilter when the Lazy first needs it.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicQuanticeFilterInitializer extends Lambda<ComicQuanticeFilter> implements Function0<ComicQuanticeFilter> {

    public static final ComicQuanticeFilterInitializer INSTANCE;

    @Override
    public final ComicQuanticeFilter invoke() {
        return new ComicQuanticeFilter();
    }

    static {
        INSTANCE = new ComicQuanticeFilterInitializer();
    }

    public ComicQuanticeFilterInitializer() {
        super(0);
    }
}
