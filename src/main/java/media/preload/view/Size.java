/*
 * Mutable pair of int dimensions; the constructor takes the width first, then the height.
 */
package media.preload.view;

public final class Size {
    public int height;
    public int width;

    public Size(int n2, int n3) {
        this.width = n2;
        this.height = n3;
    }
}
