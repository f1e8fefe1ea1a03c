/*
 * On an error emitted to it, reloads the owner's activity through BriviNoDetailActivity.reload.
 */
package app.brivino.detail;

import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity;
import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity.ActionOwner;

import rx.functions.Action1;

public class ReloadErrorCallAction implements Action1{

    public final ActionOwner owner;

    public ReloadErrorCallAction(ActionOwner owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable)o;
        throwable.toString();
        // Every error, whatever its type, leads to the same reload.
        BriviNoDetailActivity.reload(owner.activity);
    }
}
