package f.c.a.v.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Object pools that fall back to a factory when empty and tag pooled resources so a second release
 * can be caught.
 */
public final class FactoryPools {

    /**
     * Shared no-op resetter; objects released through it keep their state.
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int maxPoolSize,
                                                            @NonNull Factory<T> factory) {
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(maxPoolSize);
        // The cast is sound only because the empty resetter never reads its argument.
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) EMPTY_RESETTER;
        // The pool is synchronized, so acquire and release may be called from several threads.
        return new FactoryPools.FactoryPool<>(pool, factory, resetter);
    }

    /**
     * Wraps a pool so acquire never returns null as long as the factory does not.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Resetter<T> resetter;
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool yields null, which sends control to the factory below.
            T result = pool.acquire();
            if (result == null) {
                result = factory.newInstance();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    // The message is built only when verbose logging is on and is not written
                    // anywhere.
                    new StringBuilder("Created new ").append(result.getClass()).toString();
                }
            }
            // Poolable results must return a PooledResource from getPoolable, or the cast throws
            // ClassCastException.
            if (result instanceof Poolable) {
                ((PoolableResource.PooledResource) ((Poolable) result).getPoolable()).inPool = false;
            }

            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag is set before reset and before the pool stores the object, so recycle on a
            // released object throws.
            if (instance instanceof Poolable) {
                ((PoolableResource.PooledResource) ((Poolable) instance).getPoolable()).inPool = true;
            }
            resetter.reset(instance);
            // Returns false when the pool is full; the object is then dropped and not kept.
            return pool.release(instance);
        }
    }

    /**
     * An interface that must be implemented by all objects that will be pooled using
     * {@link #create(int, Factory)}.
     */
    public interface Poolable {
        @NonNull
        PoolableResource getPoolable();
    }

    /**
     * An interface that can be implemented to reset a poolable object before it is reused.
     *
     * @param <T> The type of pooled object.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * A Callback used to generate new instances of a given resource type when the pool is empty.
     *
     * @param <T> The type of pooled object.
     */
    public interface Factory<T> {
        T newInstance();
    }

}
