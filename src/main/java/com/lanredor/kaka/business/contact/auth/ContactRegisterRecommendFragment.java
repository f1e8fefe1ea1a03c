/*
 * Turns the phone's contacts into friend recommendations and sends friend applications.
 * ContactHashLoader reports contacts to onContactsLoaded, which joins their md5 hashes into one
 * string and asks the server for recommendations. showRecommendations matches phone-based entries
 * back to local contacts, wraps the others, and marks every shown row as selected. The submit
 * button sends one application per selected contact, then hides the sheet and calls
 * callback.onDone without waiting for the replies.
 */
package com.lanredor.kaka.business.contact.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactRecommendData;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.v.VRecyclerView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.util.KakaUtils;
import app.client.core.feature.contact.auth.RecommendViewHolder;
import app.contact.sync.ContactInfo;
import app.contact.sync.ContactHashLoader;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;

public class ContactRegisterRecommendFragment extends BaseBottomSheetFragment implements ContactHashLoader.ContactsCallback {
    public View emptyLayout;
    public TextView emptyTipView;
    public Button nextButton;
    public VRecyclerView recyclerView;

    /**
     * Dereferenced without a null check by both the empty-layout click and the submit button, so
     * the constructor argument must not be null.
     */
    public ContactAuthFragment.ContactAuthCallback callback;

    /**
     * Every row shown by showRecommendations is added here, so all start selected, and
     * RecommendContactAdapter reads it to draw each check mark.
     */
    public List<ContactInfo> selectedContacts = new ArrayList<>();
    /**
     * Local contacts from the last load, searched by md5 to match phone-based recommendations.
     */
    public List<ContactInfo> contactList = new ArrayList<>();
    /**
     * Comma-joined md5 hashes of the local contacts; empty when the loader reports null.
     */
    public String phoneNumbers = "";

    public BaseRecyclerAdapter<ContactInfo, RecommendViewHolder> adapter = new RecommendContactAdapter(this, R.layout.item_contact_register_recommend);

    public ContactRegisterRecommendFragment(ContactAuthFragment.ContactAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onContactsLoaded(List<ContactInfo> contacts) {
        // Clearing first keeps a repeated load from doubling the local contacts used for matching.
        contactList.clear();
        if (contacts == null) {
            phoneNumbers = "";
        } else {
            contactList.addAll(contacts);
            List<String> md5s = new ArrayList<>();
            for (ContactInfo contact : contacts) {
                md5s.add(contact.md5);
            }
            // Example: contacts whose md5 values are "a1" and "b2" give "a1,b2".
            phoneNumbers = TextUtils.join(",", md5s);
        }
        // Only offset 0 is requested, so one page of recommendations is shown; a failure only
        // shows a toast and leaves the list as it was.
        NetServices.getKaServerApi().getRecommendContactsV2(phoneNumbers, 0L).compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getEc() == 0) {
                        showRecommendations(response.getData());
                    } else {
                        ToastUtils.show(TextUtils.isEmpty(response.getEm()) ? getResources().getString(R.string.request_failed) : response.getEm());
                    }
                }, throwable -> ToastUtils.show(ExceptionUtil.parseException(throwable)));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_contact_register_recommend;
    }

    @Override
    public int getPeekHeight() {
        return KakaUtils.getScreenHeight();
    }

    public final void showRecommendations(ContactRecommendData data) {
        List<User> list = data.getList();
        List<ContactInfo> users = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (User user : list) {
                // Entries whose type is not 2 become new ContactInfo rows named after the user's
                // nickname.
                if (user.getRecommendType() != 2) {
                    ContactInfo contact = new ContactInfo();
                    contact.user = user;
                    // throws on a non-numeric uid
                    Integer.parseInt(user.getUid());
                    contact.name = user.getNickname();
                    users.add(contact);
                    continue;
                }

                // 手机联系人
                if (user.getRecommendType() == 2 && user.getMd5Phone() != null) {
                    for (ContactInfo contact : contactList) {
                        if (user.getMd5Phone().equals(contact.md5)) {
                            contact.user = user;
                            users.add(contact);
                            break;
                        }
                    }
                }
            }
        }

        if (!users.isEmpty()) {
            // Appends rather than replaces, so a second load adds its rows on top of those already
            // selected.
            selectedContacts.addAll(users);
            adapter.replaceItems(users);
            adapter.notifyDataSetChanged();
        } else {
            // With nothing to show, the title and button texts are replaced and emptyLayout is set
            // INVISIBLE; the adapter keeps its previous rows.
            emptyTipView.setText("没有找到朋友在玩\n稍后你自己邀请他们吧");
            nextButton.setText("下一步");
            emptyLayout.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(emptyLayout, View.INVISIBLE);
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_contact_register_recommend, viewGroup, false);
        this.emptyLayout = view.findViewById(R.id.new_guide_allow_contact);
        // Tapping the empty layout ends the step the same way as submitting with nothing selected.
        this.emptyLayout.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            hide();
            callback.onDone();
        });
        this.emptyTipView = view.findViewById(R.id.tv_contact_title);
        this.emptyTipView.setText("你可能认识的朋友");
        this.nextButton = view.findViewById(R.id.btn_submit);
        this.nextButton.setText("发起好友申请");
        this.nextButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                if (!selectedContacts.isEmpty()) {
                    for (ContactInfo contact : selectedContacts) {
                        // One request is sent per selected contact, and all of them start at once;
                        // a non-zero ec shows the server message, or a fallback text when it is
                        // empty.
                        NetServices.getKaServerApi().contactSendApply(contact.user.getUid())
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(response -> {
                                    if (response.getEc() != 0) {
                                        ToastUtils.show(TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm());
                                    }
                                }, throwable -> ToastUtils.show(ExceptionUtil.parseException(throwable)));

                    }
                }

                // Runs right after the requests start, so the sheet closes and onDone fires before
                // any reply arrives.
                ContactRegisterRecommendFragment.this.hide();
                callback.onDone();
            }

        });
        this.recyclerView = view.findViewById(R.id.base_contact_time_line_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(layoutInflater.getContext()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(adapter);
        // Contacts are loaded each time the view is created, and the result arrives through
        // onContactsLoaded.
        ContactHashLoader.loadContacts(getContext(), this);
        return view;
    }
}
