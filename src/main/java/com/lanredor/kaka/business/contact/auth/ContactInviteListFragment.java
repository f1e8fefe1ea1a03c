/*
 * Shows the phone's contacts in a full-height bottom sheet, split into those who already have an
 * account and those who can be invited. On view creation it asks ContactHashLoader for the
 * contacts, with this fragment as the callback. onContactsLoaded keeps the list in inviteContacts
 * and sends every contact's md5 hash to the server in one comma-joined request.
 * onRegisteredContactsLoaded matches the returned users back to those contacts and appends section
 * adapters to one MergeAdapter. The response is only used once inviteContacts has been set.
 */
package com.lanredor.kaka.business.contact.auth;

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

import app.util3.ToastUtils;

import app.contact.apply.ContactApplyAdapter;
import app.contact.sync.ContactHashLoader;
import app.contact.sync.ContactInfo;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactRecommendResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.v.VRecyclerView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import widget.recycler.adapter.merge.MergeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;

public class ContactInviteListFragment extends BaseBottomSheetFragment implements ContactHashLoader.ContactsCallback {

    public VRecyclerView recyclerView;
    /**
     * Starts empty; the sections are appended only after the server answers, so the list is blank
     * until then.
     */
    public MergeAdapter adapter = new MergeAdapter();

    /**
     * The last non-null contact list, read when the registration response arrives; while it is
     * null that response is ignored.
     */
    public List<ContactInfo> inviteContacts;

    @Override
    public int getPeekHeight() {
        // The peek height equals the screen height, so the sheet opens at full height rather than
        // partly collapsed.
        return KakaUtils.getScreenHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_invite_list_fragment, container, false);
        view.findViewById(R.id.invite_close).setOnClickListener(view1 -> {
            VdsAgent.lambdaOnClick(view1);
            hide();
        });
        recyclerView = view.findViewById(R.id.invite_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A vertical offset of 0 means the list is at its top. The sheet can be dragged
                // only then, so scrolling the list back up doesn't pull the sheet down.
                setDraggable(recyclerView.computeVerticalScrollOffset() <= 0);
            }
        });
        // Contacts arrive asynchronously through onContactsLoaded; nothing is requested from the
        // server before that.
        ContactHashLoader.loadContacts(getContext(), this);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.contact_invite_list_fragment;
    }

    @Override
    public void onContactsLoaded(List<ContactInfo> contactInfos) {
        // A null list stops here, so no request is made and no section is shown.
        if (contactInfos == null) {
            return;
        }
        inviteContacts = contactInfos;

        ArrayList<String> md5PhoneList = new ArrayList<>();
        for (ContactInfo contactInfo : contactInfos) {
            md5PhoneList.add(contactInfo.md5);
        }
        // With no contacts no request is sent, and the list stays empty with no invite section
        // either.
        if (md5PhoneList.isEmpty()) {
            return;
        }
        // For hashes "a1" and "b2" the query value is "a1,b2"; the order follows inviteContacts.
        String md5s = TextUtils.join(",", md5PhoneList);
        // A failed request only shows a toast and adds no section.
        NetServices.getKaServerApi().getRegisteredContacts(md5s)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onRegisteredContactsLoaded, e -> ToastUtils.showToast(ExceptionUtil.parseException(e)));
    }

    public void onRegisteredContactsLoaded(ContactRecommendResponse response) {
        // A non-zero ec is a server-side failure: the server's message is shown, or a stock hint
        // when it is empty, and no section is added.
        if (response.getEc() != 0) {
            final String msg = TextUtils.isEmpty(response.getEm()) ? getResources().getString(R.string.no_response_hint) : response.getEm();
            ToastUtils.showToast(msg);
            return;
        }
        final List<User> registeredContacts = response.getData().getList();
        if (inviteContacts == null) {
            return;
        }
        final ContactApplyAdapter inviteSection = new ContactApplyAdapter(getContext(), this, "邀请联系人");
        final ArrayList<ContactInfo> unRegisteredContact = new ArrayList<>();
        final ArrayList<ContactInfo> registeredSection = new ArrayList<>();
        // When no contact is registered, the whole list goes to the invite section in its original
        // order.
        if (registeredContacts == null || registeredContacts.isEmpty()) {
            unRegisteredContact.addAll(inviteContacts);
        } else {
            for (ContactInfo contact: inviteContacts) {
                Boolean regis = true;
                // Once as many contacts have matched as the server returned users, the rest skip
                // the scan and go to the invite section. For example, with 2 returned users and
                // contacts A, B, C, D where A and C match, D is added without comparing.
                if (registeredSection.size() < registeredContacts.size()) {
                    for (User reContact: registeredContacts) {
                        // Matching is exact string equality of the md5 hashes; the first matching
                        // user wins.
                        if (reContact.getMd5Phone().equals(contact.md5)) {
                            // The matched account is attached to the contact, so its row can show
                            // that user.
                            contact.user = reContact;
                            registeredSection.add(contact);
                            regis = false;
                            break;
                        }
                    }
                    if (regis) {
                        unRegisteredContact.add(contact);
                    }
                } else {
                    unRegisteredContact.add(contact);
                }
            }
        }

        // The registered section is added only when it has rows, and before the invite section, so
        // it sits above it.
        if (!registeredSection.isEmpty()) {
            ContactApplyAdapter section = new ContactApplyAdapter(getContext(), this, "正在使用咔咔的联系人");
            section.items = registeredSection;
            adapter.addAdapter(section);
        }

        // The invite section is always added, even with no rows.
        inviteSection.items = unRegisteredContact;
        adapter.addAdapter(inviteSection);
        // A full refresh, because whole sections were appended rather than single rows.
        adapter.notifyDataSetChanged();
    }

}
