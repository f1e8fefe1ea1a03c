package app.util.single;

/**
 * The one value of a signal that carries no data (a subject of it only says "it happened").
 */
public final class SingletonHolder {

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
