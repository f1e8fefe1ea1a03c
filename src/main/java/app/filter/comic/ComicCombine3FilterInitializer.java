/*
 * Initializer for the merge stage used only by comic_town, which joins the tone and quantice2
 * outputs. invoke constructs a new ComicCombine3Filter each time the Lazy asks.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicCombine3FilterInitializer extends Lambda<ComicCombine3Filter> implements Function0<ComicCombine3Filter> {

    public static final ComicCombine3FilterInitializer INSTANCE;

    @Override
    public final ComicCombine3Filter invoke() {
        return new ComicCombine3Filter();
    }

    static {
        INSTANCE = new ComicCombine3FilterInitializer();
    }

    public ComicCombine3FilterInitializer() {
        super(0);
    }
}
