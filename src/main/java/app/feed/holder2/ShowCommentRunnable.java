/*
 * Pushes the activity's needSoftInput value into the comment page's dataSubject. It casts pager
 * page 0 to CommentFragment, so it only works when the adapter was built with comments shown.
 */
package app.feed.holder2;

import com.lanredor.kaka.business.interact.CommentFragment;
import com.lanredor.kaka.business.interact.InteractActivity;

public class ShowCommentRunnable implements Runnable {
    public final InteractActivity activity;

    public ShowCommentRunnable(final InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((CommentFragment) activity.pagerAdapter.fragments[0]).dataSubject.onNext(activity.needSoftInput);
    }
}
