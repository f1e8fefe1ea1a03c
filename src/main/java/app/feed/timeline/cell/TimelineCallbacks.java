/*
 * Optional hooks that a timeline host implements for item holders. Every method has a default, so
 * an implementer overrides only what it needs.
 */
package app.feed.timeline.cell;

import android.app.Dialog;

import com.lanredor.kaka.network.timeline.CommentItem;

/**
 * Timeline作为普通列表项，使用ViewHolder绑定TimelineItem时，
 * 所需的内部数据和回调。
 */
public interface TimelineCallbacks {
    /**
     * Until overridden, the defaults give no comment sheet and no dialog, nothing counts as
     * commentable or liked, and the action hooks do nothing.
     */
    default TimelineType getCommentSheet() {
        return null;
    }

    default void onCommentAdded(CommentItem commentItem) {
    }

    default void onCommentAction(String userId, int position) {
    }

    default void onLikeAction(String eventId, String momentId, int position) {
    }

    default void onReplyAction(String userId, String userName, int position) {
    }

    default void onPublishResult(String momentId, int mojiType, String localKey, String commentId, int adapterPosition) {
    }

    default boolean isCommentable(String commentId) {
        return false;
    }

    default boolean isLiked(String commentId) {
        return false;
    }

    default Dialog getDialog() {
        return null;
    }
}
