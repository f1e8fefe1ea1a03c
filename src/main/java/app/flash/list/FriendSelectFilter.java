/*
 * Rx predicate that is true when a user's uid equals that of the target user fixed at
 * construction; the fragment argument is not kept.
 */
package app.flash.list;

import com.lanredor.kaka.business.flash.FlashSelectFriendsFragment;
import com.lanredor.kaka.network.User;

import rx.functions.Func1;

public class FriendSelectFilter implements Func1 {
    public final User target;

    public FriendSelectFilter(FlashSelectFriendsFragment fragment, User target) {
        this.target = target;
    }

    @Override
    public Object call(Object t) {
        return ((User)t).getUid().equals(target.getUid());
    }
}
