/*
 * Holds a fixed array of FaceFilters with a listener, plus public mutable state: a found flag,
 * previous and current rectangles starting empty, and an enabled flag starting true.
 */
package face.filter;

import android.graphics.Rect;

public class FilterChain {
    public interface Listener {}

    public final FaceFilter[] filters;
    public final Listener listener;
    public boolean found;
    public Rect previousRect = new Rect(0,0,0,0);
    public Rect currentRect = new Rect(0,0,0,0);
    public boolean enabled = true;

    public FilterChain(Listener listener, FaceFilter ... filters)
    {
        this.listener = listener;
        this.filters = filters;
    }
}
