/*
 * PooledResource holds a volatile inPool flag that FactoryPool sets on release and clears on
 * acquire; recycle() throws IllegalStateException while the flag is set.
 */
package f.c.a.v.pool;

public abstract class PoolableResource {
    public abstract void recycle();

    public static class PooledResource extends PoolableResource {
        public volatile boolean inPool;

        @Override
        public void recycle() {
            if (inPool) {
                throw new IllegalStateException("Already released");
            }
        }
    }

}
