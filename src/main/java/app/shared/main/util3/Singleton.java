package app.shared.main.util3;

/**
 * Lazily made single instance: the first get() calls create() once, later calls return the same
 * object.
 */
public abstract class Singleton<T> {
    /**
     * volatile ensures the unlocked first check sees a fully built instance.
     */
    private volatile T instance;

    public abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                // Checked again under the lock, so first calls racing each other create only one
                // instance.
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
