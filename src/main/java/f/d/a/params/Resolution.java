/*
 * Immutable width-by-height pair with value equality and a "WxH" string form.
 */
package f.d.a.params;

@SuppressWarnings({"RedundantIfStatement", "unused"})
public final class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        // Equal only to another Resolution with the same width and height; null and other types
        // give false.
        if (o == null)
            result = false;
        else if (this == o)
            result = true;
        else if (o instanceof Resolution) {
            Resolution that = (Resolution) o;
            if (this.width == that.width && this.height == that.height)
                result = true;
            else
                result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Swaps the 16-bit halves of width and XORs in height: for 640x480, 640<<16 = 41943040,
        // then XOR 480 = 41943520.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
