/*
 * Handles remove and unblock taps on rows of my own friend applications. Each action takes the row
 * out of the adapter's items and notifies the adapter at once. It then sends the matching request
 * through the server API on RxSchedulers' schedulers. A failed request does not restore the row; a
 * toast with the server's message or the parsed exception is all the user sees.
 */
package app.client.core.feature.contact.apply;

import android.text.TextUtils;

import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;

import app.contact.friend.ContactItemViewHolder;
import app.rx.RxSchedulers;
import app.util3.ToastUtils;

/**
 * Row actions of the list of my own friend applications: remove withdraws the application,
 * unblock lifts a block. The row leaves the list at once; a failed request only shows a toast.
 */
public class OwnApplyActionHandler implements ContactItemViewHolder.ContactActionListener {
    public final BaseRecyclerAdapter adapter;

    public OwnApplyActionHandler(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRemoveUser(User user, int position) {
        // The item leaves items before notifyItemRemoved so the adapter's count matches the
        // notification. position must still index a row in items.
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        NetServices.getKaServerApi().contactOwnApplyRemove(user.getUid())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(data -> {
                    // A nonzero ec is a server-side failure: its em text is shown, or "网络错误" when
                    // em is empty. Transport errors go to the second handler.
                    if (data.getEc() != 0) {
                        ToastUtils.showToast(TextUtils.isEmpty(data.getEm()) ? "网络错误" : data.getEm());
                    }
                }, throwable -> ToastUtils.showToast(ExceptionUtil.parseException(throwable)));
    }

    @Override
    public void onUnblockUser(User user, int position) {
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        NetServices.getKaServerApi().contactUnBlock(user.getUid())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(data -> {
                    // Same error handling as remove.
                    if (data.getEc() != 0) {
                        ToastUtils.showToast(TextUtils.isEmpty(data.getEm()) ? "网络错误" : data.getEm());
                    }
                }, throwable -> ToastUtils.showToast(ExceptionUtil.parseException(throwable)));
    }
}
