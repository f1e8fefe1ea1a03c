/*
 * Handles remove and unblock actions coming from block-list rows. Each call drops the row at the
 * given position from the fragment's adapter list, refreshes the list, then asks the server to
 * unblock that user's uid. The list changes before the request is sent, and a failed request only
 * shows a toast, so the row stays removed either way.
 */
package app.contact.block;

import android.text.TextUtils;

import com.lanredor.kaka.business.contact.block.ContactBlockListFragment;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;

import app.util3.ToastUtils;
import app.contact.friend.ContactItemViewHolder;

import app.rx.RxSchedulers;

public class ContactBlockListener implements ContactItemViewHolder.ContactActionListener {
    /**
     * Supplies the fragment whose adapter owns the rows; it is looked up again on every action.
     */
    public final ContactBlockListFragment.BlockListCallback host;

    public ContactBlockListener(ContactBlockListFragment.BlockListCallback host) {
        super();
        this.host = host;
    }

    @Override
    public void onRemoveUser(User user, int position) {
        final BaseRecyclerAdapter adapter = host.getFragment().adapter;
        // position comes from getAdapterPosition at tap time and must be a valid index into
        // adapter.items, or remove throws.
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        // notifyItemRemoved animates the single removal, and notifyDataSetChanged then rebinds
        // every row so later positions match the shortened list.
        adapter.notifyDataSetChanged();
        NetServices.getKaServerApi().contactUnBlock(user.getUid())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(data -> {
                    if (data.getEc() != 0) {
                        ToastUtils.showToast(TextUtils.isEmpty(data.getEm()) ? "网络错误" : data.getEm());
                    }
                }, throwable -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                });
    }

    @Override
    public void onUnblockUser(User user, int position) {
        final BaseRecyclerAdapter adapter = host.getFragment().adapter;
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
        // Same flow as onRemoveUser, using the same unblock endpoint.
        NetServices.getKaServerApi().contactUnBlock(user.getUid())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(data -> {
                    if (data.getEc() != 0) {
                        ToastUtils.showToast(TextUtils.isEmpty(data.getEm()) ? "网络错误" : data.getEm());
                    }
                }, throwable -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                });
    }
}
