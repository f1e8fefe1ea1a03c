/*
 * Rx predicate that is true when a user's uid equals that of the target user fixed at
 * construction; the adapter argument is not kept.
 */
package app.flash.list;

import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.User;

import rx.functions.Func1;

public class FriendUidFilter implements Func1 {
    public final User target;

    public FriendUidFilter(BaseRecyclerAdapter<User, UserViewHolder> callback, User target) {
        this.target = target;
    }

    @Override
    public Object call(Object o) {
        return ((User)o).getUid().equals(target.getUid());
    }
}
