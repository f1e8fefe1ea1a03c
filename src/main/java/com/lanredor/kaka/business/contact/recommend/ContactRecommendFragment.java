/*
 * Bottom sheet, or page when not shown as a dialog, that stacks three lists in one RecyclerView:
 * friend applications received, recommended people, and applications the user has sent.
 * Recommendations are requested with a comma-joined string of phone hashes from device contacts
 * when READ_CONTACTS is granted, or with an empty string when it is not. A returned user whose
 * hash matches a contact takes that contact's phone and name. The two application lists reload
 * when the view is created, on pull-to-refresh, on LiveEventBus change events and on EventBus
 * Sentinel events. Removing an application updates the local list first and then tells the server.
 */
package com.lanredor.kaka.business.contact.recommend;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;
import app.contact.friend.ContactItemViewHolder;
import app.contact.friendapply.ContactRecommendHolder;
import app.contact.friendapply.ContactResponseAction;
import app.contact.friendapply.FriendApplyAdapter;
import app.contact.friendapply.RecommendListAdapter;
import app.contact.friendapply.ThrowableLogAction;
import app.contact.friendapply.UserListAdapter;
import app.contact.sync.ContactHashLoader;
import app.contact.sync.ContactInfo;
import app.model.text.Sentinel;
import app.util3.CollectionUtil;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;
import widget.recycler.adapter.merge.MergeAdapter;
import app.rx.RxSchedulers;
import rx.functions.Func1;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.ContactContainerActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactRecommendData;
import com.lanredor.kaka.network.contact.ContactRecommendResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.PopupDialog;
import com.lanredor.kaka.widgets.v.VRecyclerView;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactRecommendFragment extends BaseBottomSheetFragment
        implements ContactHashLoader.ContactsCallback, OnRefreshListener {

    /**
     * Pull-to-refresh wrapper; onRefresh reloads the lists and loadRecommendContacts ends its
     * spinner.
     */
    public SmartRefreshLayout refreshLayout;
    public VRecyclerView recyclerView;
    /**
     * Joins the three section adapters added in onCreateView; item notifications go through it
     * using positions in the merged list.
     */
    public MergeAdapter adapter = new MergeAdapter();
    public FriendApplyAdapter userApplyAdapter;
    public RecommendListAdapter recommendAdapter;
    public UserListAdapter ownApplyAdapter;

    /**
     * Holds the device contacts from the last onContactsLoaded, not the recommendations;
     * applyRecommendData searches it by phone hash to fill in contact names and phones.
     */
    public List<ContactInfo> recommendItems = new ArrayList<>();
    /**
     * Comma-joined md5 values of the loaded contacts, sent with every recommendation request;
     * empty when contacts are null or the permission is missing.
     */
    public String phoneHashes = "";
    /**
     * Set on the first successful load of received applications, so the reset event in
     * onUserApplyLoaded is posted at most once for each fragment instance.
     */
    public boolean userApplyLoaded = false;

    /**
     * Event key whose posts reload the list of applications the user has sent.
     */
    public static String applyDidSendEvent = "ContactApplyDidSend";

    @Override
    public int getPeekHeight() {
        return KakaUtils.getScreenHeight();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_contact_recommend;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unregistered in onDestroy, not in onDestroyView, so a view created again keeps it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.fragment_contact_recommend, container, false);
        view.findViewById(R.id.close).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });

        // Both observers are tied to the fragment's lifecycle through observe(this, ...); the
        // first reloads received applications and the second reloads sent applications.
        LiveEventBus.get(ContactContainerActivity.CONTACT_APPLY_CHANGE, String.class).observe(this, s -> {
            loadUserApplyList();
        });
        LiveEventBus.get(applyDidSendEvent, String.class)
                .observe(this, s -> loadOwnApplyList());

        refreshLayout = view.findViewById(R.id.refeash);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
        // Load-more is off because each list is requested only from its first page.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sheet can be dragged only while the list is scrolled to the top, so
                // scrolling the list up does not close the sheet. As a page there is no sheet.
                if (getShowsDialog()) {
                    setDraggable(recyclerView.computeVerticalScrollOffset() <= 0);
                }
            }
        });

        // Received applications; a remove tap asks for confirmation before ignoring, and the
        // footer click ignores all of them.
        userApplyAdapter = new FriendApplyAdapter(getActivity(), new ContactItemViewHolder.ContactActionListener() {
            @Override
            public void onRemoveUser(User user, int position) {
                PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
                builder.message = "确定想忽略" + user.getNickname() + "的好友申请吗？";
                // The builder's own default negative action is read and stored back unchanged, so
                // cancel keeps that default.
                Runnable cancelAction = builder.negativeListener;
                builder.negativeText = "取消";
                builder.negativeListener = cancelAction;
                Runnable confirmAction = () -> ignoreApply(user, position);
                builder.positiveText = "忽略";
                builder.positiveListener = confirmAction;
                new PopupDialog(builder).show();
            }

            @Override
            public void onUnblockUser(User user, int position) {

            }

            // position is the row in the merged list, so the item is looked up in the section list
            // by indexOf, which relies on User equality; the user must still be in that list, or
            // indexOf gives -1 and remove throws. On server success the change event is posted,
            // and this fragment's own observer then reloads the list from the server.
            public void ignoreApply(User user, int position) {
                //移除用户申请列表中的对象
                int modelPosition = userApplyAdapter.items.indexOf(user);
                userApplyAdapter.items.remove(modelPosition);
                adapter.notifyItemRemoved(position);
                adapter.attachAdapter(userApplyAdapter).commit();
                //通知服务器
                NetServices.getKaServerApi().contactIgnoreApply(user.getUid())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(pureResponse -> {
                            if (pureResponse.getEc() != 0) {
                                String message = pureResponse.getEm();
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误";
                                }
                                ToastUtils.showToast(message);
                            } else {
                                LiveEventBus.get(ContactContainerActivity.CONTACT_APPLY_CHANGE, String.class).post("");
                            }
                        }, exception -> {
                            ToastUtils.showToast(ExceptionUtil.parseException(exception));
                        });
            }
        }, new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // With no applications listed, the click does nothing.
                if (!userApplyAdapter.items.isEmpty()) {
                    PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
                    builder.message = "确定想忽略所有的好友申请吗？";
                    Runnable cancelAction = builder.negativeListener;
                    builder.negativeText = "取消";
                    builder.negativeListener = cancelAction;
                    Runnable confirmAction = this::ignoreAll;
                    builder.positiveText = "忽略";
                    builder.positiveListener = confirmAction;
                    builder.positiveTextColor = KakaUtils.getColorCompat(R.color.app_red);
                    new PopupDialog(builder).show();
                }
            }

            // Sends one ignore request per user, with results handled by shared action objects.
            // The list is cleared at once without waiting for them, and the change event follows a
            // fixed 1500 ms later, not when the requests finish. Clearing comes after the loop, so
            // the loop never iterates a list that is being changed.
            public void ignoreAll() {
                for (User user : userApplyAdapter.items) {
                    NetServices.getKaServerApi().contactIgnoreApply(user.getUid())
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(ContactResponseAction.INSTANCE, ThrowableLogAction.INSTANCE);
                }
                userApplyAdapter.items.clear();
                adapter.notifyDataSetChanged();
                adapter.attachAdapter(userApplyAdapter).commit();
                LiveEventBus.get(ContactContainerActivity.CONTACT_APPLY_CHANGE, String.class)
                        .postDelay("", 1500);
            }
        });

        // Recommendations section; its holder reports a removed row, which is removed from the
        // merged list, and the itemCount rows starting at position are marked changed so they
        // rebind.
        recommendAdapter = new RecommendListAdapter(getActivity(), this,"可能认识的人", new ContactRecommendHolder.ItemActionListener() {
            @Override
            public void onAction(ContactInfo contact, int position, int itemCount) {
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, itemCount);
            }
        });

        // Sent applications; removal asks for confirmation. Unlike ignoring a received
        // application, this posts no change event and does not re-attach the section.
        ownApplyAdapter = new UserListAdapter(getActivity(), "已申请", new ContactItemViewHolder.ContactActionListener() {
            @Override
            public void onRemoveUser(User user, int position) {
                PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
                builder.message = "确定想取消添加" + user.getNickname() + "为好友吗？";
                Runnable cancelAction = builder.negativeListener;
                builder.negativeText = "取消";
                builder.negativeListener = cancelAction;
                Runnable confirmAction = () -> deleteOwnApply(user, position);
                builder.positiveText = "删除";
                builder.positiveListener = confirmAction;
                builder.positiveTextColor = KakaUtils.getColorCompat(R.color.app_red);
                new PopupDialog(builder).show();
            }

            @Override
            public void onUnblockUser(User user, int position) {

            }

            public void deleteOwnApply(User user, int position) {
                int modelPosition = ownApplyAdapter.items.indexOf(user);
                ownApplyAdapter.items.remove(modelPosition);
                // The row stays removed even if the server then rejects the request; a failure
                // only shows a toast.
                adapter.notifyItemRemoved(position);
                //通知服务器
                NetServices.getKaServerApi().contactOwnApplyRemove(user.getUid())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(pureResponse -> {
                            if (pureResponse.getEc() != 0) {
                                String message = pureResponse.getEm();
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误";
                                }
                                ToastUtils.showToast(message);
                            }
                        }, exception -> {
                            ToastUtils.showToast(ExceptionUtil.parseException(exception));
                        });
            }
        });

        // Order of addition fixes the section order on screen: received applications, then
        // recommendations, then sent applications.
        adapter.addAdapter(userApplyAdapter);
        adapter.addAdapter(recommendAdapter);
        adapter.addAdapter(ownApplyAdapter);
        recyclerView.setAdapter(adapter);

        // With permission, loading contacts leads to onContactsLoaded, which then loads
        // recommendations; without it, recommendations load at once with the current, empty, hash
        // string.
        if (XXPermissions.isGranted(getContext(), Manifest.permission.READ_CONTACTS)) {
            ContactHashLoader.loadContacts(getContext(), this);
        } else {
            loadRecommendContacts(0);
        }

        loadUserApplyList();
        loadOwnApplyList();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Sentinel event) {
        loadUserApplyList();
        loadOwnApplyList();
    }


    @Override
    public void onContactsLoaded(List<ContactInfo> contacts) {
        recommendItems.clear();
        if (contacts == null) {
            phoneHashes = "";
        } else {
            recommendItems.addAll(contacts);
            List<String> hashes = new ArrayList<>();
            for (ContactInfo contact : contacts) {
                hashes.add(contact.md5);
            }
            phoneHashes = TextUtils.join(",", hashes);
        }
        loadRecommendContacts(0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Work starts 200 ms after the pull. With permission, received applications and contacts
        // reload, and the contacts load in turn reloads recommendations, while sent applications
        // are not reloaded on this path. Without permission, hashes and contacts are cleared and
        // all three lists reload.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (XXPermissions.isGranted(getContext(), Manifest.permission.READ_CONTACTS)) {
                    reloadUserApplies(ContactRecommendFragment.this);
                    ContactHashLoader.loadContacts(getContext(), ContactRecommendFragment.this);
                } else {
                    phoneHashes = "";
                    recommendItems.clear();
                    loadRecommendContacts(0);
                    loadUserApplyList();
                    loadOwnApplyList();
                }
            }
        }, 200);
    }

    /**
     * Static form of loadUserApplyList, used from the refresh runnable.
     */
    public static void reloadUserApplies(ContactRecommendFragment fragment) {
        fragment.loadUserApplyList();
    }

    /**
     * lastUserId is passed to the server as the paging cursor; every shown call passes 0, so the
     * list is always replaced from its first page.
     */
    public final void loadRecommendContacts(long lastUserId) {
        NetServices.getKaServerApi().getRecommendContactsV2(phoneHashes, lastUserId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(pureResponse -> {
                    if (pureResponse.getEc() == 0) {
                        applyRecommendData(pureResponse.getData());
                    } else {
                        String message = pureResponse.getEm();
                        if (TextUtils.isEmpty(message)) {
                            message = getResources().getString(R.string.network_error);
                        }
                        ToastUtils.showToast(message);
                    }
                }, exception -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(exception));
                    refreshLayout.finishRefresh();
                }, () -> {
                    // Ends the refresh spinner on completion; the error path ends it as well.
                    refreshLayout.finishRefresh();
                });
    }

    public final void loadUserApplyList() {
        // Requests only page 0, and onUserApplyLoaded replaces the whole section with it.
        NetServices.getKaServerApi().getUserApplyList(0)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onUserApplyLoaded, exception -> ToastUtils.showToast(ExceptionUtil.parseException(exception)));
    }

    public final void loadOwnApplyList() {
        NetServices.getKaServerApi().getOwnApplyList(0)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onOwnApplyLoaded, exception -> ToastUtils.showToast(ExceptionUtil.parseException(exception)));
    }

    /**
     * A success replaces the section with the returned list, and a null list leaves it empty; a
     * non-zero code leaves the current rows and shows a toast.
     */
    public void onUserApplyLoaded(ContactRecommendResponse response) {
        if (response.getEc() == 0) {
            List<User> users = response.getData().getList();
            userApplyAdapter.items.clear();
            if (users != null) {
                userApplyAdapter.items.addAll(users);
            }
            adapter.notifyDataSetChanged();
            //触发联系人界面通讯录申请更新
            if (!userApplyLoaded) {
                userApplyLoaded = true;
                LiveEventBus.get(ContactContainerActivity.RESET_USER_APPLY_CHANGE, String.class).post("");
            }
        } else {
            String message = response.getEm();
            if (TextUtils.isEmpty(message)) {
                message = getResources().getString(R.string.network_error);
            }
            ToastUtils.showToast(message);
        }
    }

    public void onOwnApplyLoaded(ContactRecommendResponse response) {
        if (response.getEc() == 0) {
            // Same replace-or-toast handling as onUserApplyLoaded, but with no event posted.
            List<User> ownApplyList = response.getData().getList();
            ownApplyAdapter.items.clear();
            if (ownApplyList != null) {
                ownApplyAdapter.items.addAll(ownApplyList);
            }
            adapter.notifyDataSetChanged();
        } else {
            String message = response.getEm();
            if (TextUtils.isEmpty(message)) {
                message = getResources().getString(R.string.network_error);
            }
            ToastUtils.showToast(message);
        }
    }

    /**
     * Builds one row per returned user, named by nickname by default, and then replaces the
     * recommendation section; a null or empty list empties the section. For recommend type 2 with
     * a phone hash, the first stored contact with an equal md5 supplies the phone and name
     * instead. For example, a user whose hash equals that of the contact at index 3 takes that
     * contact's name. Every stored contact's md5 must be non-null for the equals call.
     */
    public final void applyRecommendData(ContactRecommendData recommendData) {
        List<User> recommendList = recommendData.getList();
        List<ContactInfo> itemList = new ArrayList<>();
        if (recommendList != null && !recommendList.isEmpty()) {
            for (User user : recommendList) {
                ContactInfo item = new ContactInfo();
                item.user = user;
                Integer.parseInt(user.getUid());
                item.name = user.getNickname();

                if (user.getRecommendType() == 2 && user.getMd5Phone() != null) {
                    //按手机号MD5匹配通讯录联系人
                    int index = CollectionUtil.indexOf(recommendItems, new Func1() {
                        @Override
                        public Object call(Object o) {
                            return ((ContactInfo) o).md5.equals(user.getMd5Phone());
                        }
                    });

                    if (index != -1) {
                        item.phone = recommendItems.get(index).phone;
                        //通讯录名称
                        item.name = recommendItems.get(index).name;
                    }
                }
                itemList.add(item);
            }
        }
        recommendAdapter.items.clear();
        recommendAdapter.items.addAll(itemList);
        adapter.notifyDataSetChanged();
    }
}
