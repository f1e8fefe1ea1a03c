package app.web.style;

import com.lanredor.kaka.widgets.v.VTag;

/**
 * Posted by a tag of another style once its container is laid out; does what TagPostTaskA does.
 */
public class TagPostTaskB extends TagPostTaskA {
    /**
     * Adds nothing, so all the work happens in TagPostTaskA.run.
     */
    public TagPostTaskB(VTag tag) {
        super(tag);
    }
}
