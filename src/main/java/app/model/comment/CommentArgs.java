package app.model.comment;

import com.lanredor.kaka.network.timeline.CommentItem;

/**
 * LiveEventBus message posted when a comment was published outside the feed (the comment sheet),
 * so every feed showing its moment adds it.
 */
public class CommentArgs {
    /**
     * Every subscriber receives this same object, so none of them should change it.
     */
    public CommentItem item;

    public CommentArgs(CommentItem item) {
        this.item = item;
    }
}
