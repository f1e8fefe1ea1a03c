package app.model.comment;

/**
 * LiveEventBus message posted when a comment was removed outside the feed, so every feed showing
 * its moment drops it.
 */
public class CommentLocator {
    /**
     * momentId selects the moment, and commentId selects the comment inside it.
     */
    public String momentId;
    public String commentId;
    public int position;

    public CommentLocator(String momentId, String commentId, int position) {
        this.momentId = momentId;
        this.commentId = commentId;
        this.position = position;
    }
}
