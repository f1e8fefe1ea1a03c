/*
 * Mutable width and height pair used as matrix sizes.
 */
package app.zoom.matrix;

public class VideoSize {
    public int width;
    public int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
