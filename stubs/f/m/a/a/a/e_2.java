// Stand-in for CementModel of the vendor adapter framework "Cement" (f.m.a.a.a), which no registry serves: one row
// of the list. a(holder) binds it, b() is its layout, c() makes its view holder, e(other) says whether two models
// stand for the same item and d(other) whether they also show the same content.
package f.m.a.a.a;

import java.util.concurrent.atomic.AtomicLong;

public abstract class e_2<VH extends f_2> {
    private static final AtomicLong NEXT_ID = new AtomicLong();

    public final long id = NEXT_ID.incrementAndGet();

    public abstract void a(VH holder);

    public abstract int b();

    public abstract h_2<VH> c();

    public boolean d(e_2<?> item) {
        return e(item);
    }

    public boolean e(e_2<?> item) {
        return item != null && item.getClass() == getClass() && item.id == id;
    }

    /** The view type of this model: its layout together with its class. */
    public int viewType() {
        return 31 * b() + getClass().getName().hashCode();
    }
}
