/*
 * Listener told the new width and height whenever a size changes.
 */
package app.callbacks;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
