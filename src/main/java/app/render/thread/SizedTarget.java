/*
 * Pairs a target with a render size; HANDLER_UPDATE_SCREEN_RENDER_SIZE resizes that target's end
 * point filter to size.width by size.height.
 */
package app.render.thread;

import f.d.a.params.Resolution;

public class SizedTarget {
    public Object target;
    public Resolution size;

    public SizedTarget(Object target, Resolution size) {
        if (size == null) {
            new NullPointerException("Invalid argument !");
        }
        this.target = target;
        this.size = size;
    }
}
