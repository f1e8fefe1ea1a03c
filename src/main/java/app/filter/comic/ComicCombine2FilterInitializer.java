/*
 * Initializer for the second merge stage, which takes combine output at slot 0 and quantice output
 * at slot 1. invoke returns a new ComicCombine2Filter.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicCombine2FilterInitializer extends Lambda<ComicCombine2Filter> implements Function0<ComicCombine2Filter> {

    public static final ComicCombine2FilterInitializer INSTANCE;

    @Override
    public final ComicCombine2Filter invoke() {
        return new ComicCombine2Filter();
    }

    static {
        INSTANCE = new ComicCombine2FilterInitializer();
    }

    public ComicCombine2FilterInitializer() {
        super(0);
    }
}
