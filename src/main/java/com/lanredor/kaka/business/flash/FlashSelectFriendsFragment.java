/*
 * Bottom sheet that lets the user pick up to maxInvite friends from a paged server list and shows
 * the picks as a row of overlapping avatars. onCreateView wires the views, builds the avatar slots
 * and requests the first page. Later pages come through onLoadMore, and every response passes
 * through showFriends into the adapter. selectedUsers is the shared state: the adapter reads it to
 * draw check marks, the row click handler toggles users in it and then redraws the avatars, and
 * the finish button hands it to the SelectionCallback.
 */
package com.lanredor.kaka.business.flash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactRecommendData;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.v.VRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.util2.Utils;
import app.util3.DebounceClickListener;
import app.util3.ImageUtils2;
import app.util3.CollectionUtil;
import app.util3.ToastUtils;
import app.flash.list.UserViewHolder;
import app.flash.list.FriendUidFilter;
import app.flash.list.FriendSelectFilter;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;

public class FlashSelectFriendsFragment extends BaseBottomSheetFragment implements OnLoadMoreListener {

    public TextView emptyText;
    public SmartRefreshLayout refreshLayout;
    public VRecyclerView recyclerView;
    public User currentUser;
    public SelectionCallback selectionCallback;
    public ViewGroup avatarContainer;
    /**
     * Avatar slots in layout order. Index 0 shows the app's signed-in user, and indexes 1 to
     * maxInvite mirror selectedUsers; the list is rebuilt in onCreateView.
     */
    public final List<AvatarImageView> avatarViews = new ArrayList<>();
    /**
     * Picked friends in the order they were tapped, seeded from the constructor and passed as-is
     * to SelectionCallback.onFinish.
     */
    public final List<User> selectedUsers = new ArrayList<>();
    /**
     * Paging cursor copied from the last response; loadDataFromNet treats an offset of 0 as a
     * reload.
     */
    public long nextOffset = 0;
    public boolean hasNext = false;

    /**
     * Limit used when the no-arg constructor is chosen; it also sets the number of avatar slots
     * built in onCreateView.
     */
    public int maxInvite = 5;

    public BaseRecyclerAdapter<User, UserViewHolder> adapter = new BaseRecyclerAdapter<User, UserViewHolder>
            (R.layout.item_select_friends) {
        @Override
        public void bindItem(UserViewHolder userHolder, User item, int position) {
            // Checked state is recomputed from selectedUsers on every bind rather than stored per
            // row, so a recycled holder never keeps another user's check mark.
            Boolean contains = CollectionUtil.anyMatch(selectedUsers, new FriendSelectFilter(FlashSelectFriendsFragment.this, item));
            userHolder.user = item;
            Utils.setUserAvatar(item, userHolder.avatar);
            userHolder.nameText.setText(item.getNickname());
            userHolder.checkIcon.setImageResource(contains ? R.drawable.icon_friend_checked : R.drawable.icon_friend_unchecked);
            userHolder.selected = contains;

            // Only an explicit false hides the detail line; null or true shows getOldVersionText.
            // INVISIBLE keeps the row height, and the name's top margin grows from 2dp to 11dp to
            // fill the freed space.
            if (item.getOldVersion() != null && !item.getOldVersion()) {
                userHolder.detailText.setVisibility(View.INVISIBLE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userHolder.nameText.getLayoutParams();
                params.topMargin = KakaUtils.dpToPx(11);
                userHolder.nameText.setLayoutParams(params);
            } else {
                userHolder.detailText.setText(item.getOldVersionText());
                userHolder.detailText.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userHolder.nameText.getLayoutParams();
                params.topMargin = KakaUtils.dpToPx(2);
                userHolder.nameText.setLayoutParams(params);
            }

        }

        @Override
        public UserViewHolder createViewHolder(View itemView, final AdapterView.OnItemClickListener listener) {
            return new UserViewHolder(itemView, (btn, position) -> {
                // A new pick is refused once the list holds exactly maxInvite users, while
                // unpicking an already selected user is still allowed; returning false marks the
                // tap as refused.
                if (selectedUsers.size() == maxInvite && !isSelected(FlashSelectFriendsFragment.this, btn)) {
                    ToastUtils.showActivityToast(getActivity(), "最多邀请" + maxInvite + "位好友加入");
                    return false;
                } else {
                    // Toggles by uid match: an existing entry is removed, otherwise the user is
                    // appended, and the avatar row is redrawn after either change.
                    int _idx = CollectionUtil.indexOf(selectedUsers, new FriendUidFilter(this, btn));

                    if (_idx != -1) {
                        selectedUsers.remove(_idx);
                    } else {
                        selectedUsers.add(btn);
                    }
                    refreshAvatarsFor(FlashSelectFriendsFragment.this);
                    return true;
                }
            });
        }
    };

    public FlashSelectFriendsFragment() {
    }

    public static boolean isSelected(FlashSelectFriendsFragment outer, User user) {
        return CollectionUtil.anyMatch(outer.selectedUsers, new FriendSelectFilter(outer, user));
    }

    public static void refreshAvatarsFor(FlashSelectFriendsFragment outer) {
        outer.refreshAvatars();
    }

    /**
     * Slot i shows selectedUsers[i - 1] when at least i users are picked, otherwise the
     * placeholder. Example with 6 slots and 2 picks: slots 1 and 2 show the picks, slots 3 to 5
     * show the placeholder.
     */
    public final void refreshAvatars() {
        // slot 0 holds the current user's own avatar
        for (int i = 1; i < avatarViews.size(); i++) {
            AvatarImageView view = avatarViews.get(i);
            if (selectedUsers.size() >= i) {
                Utils.setUserAvatar(selectedUsers.get(i - 1), view);
            } else {
                view.setImageResource(R.drawable.bg_avatar_place_holder);
            }
        }
    }

    @Override
    public int getPeekHeight() {
        // Peeking at the full screen height opens the sheet at full height rather than partly
        // collapsed.
        return KakaUtils.getScreenHeight();
    }


    /**
     * Requests one page starting at offset and sends the current user's uid when there is one. An
     * offset of 0 makes showFriends replace the list instead of appending to it. A nonzero ec
     * shows the server message, or the fallback string when that message is empty.
     */
    public final void loadDataFromNet(long offset) {
        NetServices.getKaServerApi().getFlashFriends(offset, currentUser != null ? currentUser.getUid() : null)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        resp -> {
                            if (resp.getEc() == 0) {
                                showFriends(resp.getData(), offset == 0);
                            } else {
                                ToastUtils.showToast(TextUtils.isEmpty(resp.getEm()) ? getResources().getString(R.string.flash_network_error) : resp.getEm());
                            }
                        },
                        error -> {
                            ToastUtils.showToast(ExceptionUtil.parseException(error));
                            refreshLayout.finishLoadMore(false);
                        },
                        () -> {
                            // The completion handler runs after success, so the load-more state
                            // is settled from the last known hasNext; failures settle it above.
                            if (hasNext) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                );
    }

    /**
     * Removes the first entry whose uid matches currentUser, and on a reload puts currentUser at
     * the head, so that user appears once, at the top. The response list is changed in place. The
     * cursor is updated even for an empty page, and the empty view is checked only on a reload.
     */
    public final void showFriends(ContactRecommendData data, boolean reload) {
        if (!CollectionUtil.isNullOrEmpty(data.getList())) {
            if (currentUser != null) {
                int idx = CollectionUtil.indexOf(data.getList(), new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return ((User) o).getUid().equals(currentUser.getUid());
                    }
                });
                if (idx != -1) {
                    data.getList().remove(idx);
                }
                if (reload) {
                    data.getList().add(0, currentUser);
                }
            }

            if (reload) {
                adapter.replaceItems(data.getList());
            } else {
                adapter.appendItems(data.getList());
            }
        }
        nextOffset = data.getNextOffset();
        hasNext = data.isHasNext();

        if (reload) {
            emptyText.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_flash_select_friends;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        emptyText = root.findViewById(R.id.empty_view);
        avatarContainer = root.findViewById(R.id.avatar_container);
        root.findViewById(R.id.btn_close).setOnClickListener(v -> {
            hide();
        });
        root.findViewById(R.id.btn_finish).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                if (selectionCallback != null) {
                    // Hands over the live selectedUsers list itself, not a copy.
                    selectionCallback.onFinish(selectedUsers);
                }
                hide();
            }
        });
        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so paging is driven only by load-more, which auto load-more
        // triggers on reaching the end of the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sheet can be dragged only while the list sits at its top, so a downward
                // swipe mid-list scrolls the list instead of moving the sheet.
                setDraggable(recyclerView.computeVerticalScrollOffset() <= 0);
            }
        });

        avatarContainer.removeAllViews();
        avatarViews.clear();
        // Builds maxInvite + 1 slots, one for the signed-in user plus one per invite. Each slot is
        // 55dp wide and set 41dp right of the previous one, so neighbours overlap by 14dp; with
        // maxInvite 5 the last slot starts at 205dp.
        for (int i = 0; i <= maxInvite; i++) {
            View container2 = KakaUtils.inflateLayout(R.layout.item_flash_user_avatar);
            AvatarImageView avatarImageView = container2.findViewById(R.id.avatar);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(KakaUtils.dpToPx(55), KakaUtils.dpToPx(55));
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftMargin = KakaUtils.dpToPx(41 * i);

            // Inserting at child index 0 makes each new slot draw beneath the earlier ones, so
            // slot 0 ends up on top.
            avatarContainer.addView(container2, 0, params);
            avatarViews.add(avatarImageView);

        }

        // Slot 0 is filled here once, because refreshAvatars starts at index 1 and never touches
        // it.
        if (App.instance.getUser() != null && !avatarViews.isEmpty()) {
            avatarViews.get(0).setImageURI(ImageUtils2.getAlbumLargeUrl(App.instance.getUser().getAvatar()));
        }

        // Shows any users passed in as initialUsers before the first page arrives.
        refreshAvatars();
        // On first creation nextOffset is still 0, so this first load replaces the list.
        loadDataFromNet(nextOffset);
        return root;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Waits 200ms before requesting the page at nextOffset.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDataFromNet(nextOffset);
            }
        }, 200);
    }

    public interface SelectionCallback {
        void onFinish(List<User> selectedUsers);
    }

    /**
     * Sets the invite limit, the user pinned to the top of the list and the callback. It copies
     * initialUsers into selectedUsers so they show as already picked, and addAll needs
     * initialUsers to be non-null.
     */
    public FlashSelectFriendsFragment(int maxInvite, User currentUser, List<User> initialUsers, SelectionCallback callback) {
        this.maxInvite = maxInvite;
        this.currentUser = currentUser;
        this.selectionCallback = callback;
        this.selectedUsers.addAll(initialUsers);
    }
}
