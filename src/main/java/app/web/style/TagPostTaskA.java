package app.web.style;

import android.graphics.drawable.Drawable;

import com.lanredor.kaka.widgets.v.VTag;

/**
 * Posted by a tag once its container is laid out: gives the container the tag's blurred rounded
 * background at the container's size.
 */
public class TagPostTaskA implements Runnable {
    private final VTag tag;

    public TagPostTaskA(VTag tag) {
        this.tag = tag;
    }

    @Override
    public void run() {
        // Runs after layout, so the container's width and height are the laid-out size. A null
        // background leaves the current one in place.
        Drawable background = tag.blurredRoundBackground(tag.container.getWidth(), tag.container.getHeight());
        if (background != null) {
            tag.container.setBackground(background);
        }
    }
}
