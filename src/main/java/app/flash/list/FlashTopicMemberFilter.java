/*
 * Rx predicate that is true when a user's uid equals that of the fragment's target user. The
 * target is read from the fragment on each call, so it can change after construction.
 */
package app.flash.list;

import com.lanredor.kaka.business.flash.FlashInputTopicFragment;
import com.lanredor.kaka.network.User;

import rx.functions.Func1;

public class FlashTopicMemberFilter implements Func1 {
    public final FlashInputTopicFragment owner;

    public FlashTopicMemberFilter(FlashInputTopicFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object o) {
        // Returns a Boolean boxed as Object, as Func1 requires.
        return ((User)o).getUid().equals(owner.targetUser.getUid());
    }
}
