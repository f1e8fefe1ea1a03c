/*
 * Initializer for the tone stage that starts the comic_town second branch after combine2. Each
 * invoke constructs a new ComicToneFilter for the Lazy.
 */
package app.filter.comic;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComicToneFilterInitializer extends Lambda<ComicToneFilter> implements Function0<ComicToneFilter> {

    public static final ComicToneFilterInitializer INSTANCE;

    @Override
    public final ComicToneFilter invoke() {
        return new ComicToneFilter();
    }

    static {
        INSTANCE = new ComicToneFilterInitializer();
    }

    public ComicToneFilterInitializer() {
        super(0);
    }
}
