/*
 * Row holder for the contact section that caches the row's views and wires two debounced click
 * handlers. Both handlers act on whatever ContactInfo the adapter last stored in item. Tapping the
 * row opens the profile page of a contact that has a User. Tapping the invite container does one
 * of three things: it sends an SMS invite when there is no User, opens an apply popup when
 * relationship is 0, or accepts when relationship is 2. In the apply and accept paths the
 * relationship and label change at once, updateRemarkName pushes the contact's name, and then the
 * server request is sent; failures only show a toast.
 */
package app.contact.apply;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.apply.ContactSubmitApplyPopup;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.AvatarImageView;

import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.util3.AppLog;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;
import app.contact.sync.ContactInfo;
import app.remote.AppConfigRepository;
import app.share3.QrResponse;

import app.rx.RxSchedulers;

public class ContactApplyViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public AvatarImageView avatarView;
    public final TextView nameView;
    public TextView actionView;
    public TextView reasonView;
    public View inviteView;
    /**
     * Set by ContactApplyAdapter.onBindItemViewHolder before the row can be tapped; the listeners
     * dereference it directly.
     */
    public ContactInfo item;

    public ContactApplyViewHolder(Context context, Fragment fragment, View view) {
        super(view);

        this.context = context;

        avatarView = view.findViewById(R.id.avatar);
        nameView = view.findViewById(R.id.tv_name);
        actionView = view.findViewById(R.id.tv_action);
        reasonView = view.findViewById(R.id.tv_reason);
        inviteView = view.findViewById(R.id.invite_container);

        view.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                User user = item.user;
                // Contacts without a User have no profile to open, so taps on them are ignored.
                if (user == null) return;
                MeActivity.startWithPage(ContactApplyViewHolder.this.context, user.getUid(), user.getAvatar(),
                        user.getNickname(), null);
            }
        });
        inviteView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                final User user = item.user;
                if (user == null) {
                    // The invite text arrives asynchronously from the remote config, so the SMS
                    // composer opens only once the callback delivers it.
                    AppConfigRepository.INSTANCE.fetchInviteInfo(result -> sendSmsInvite(context, result));
                } else if (user.getRelationship() == 0) {
                    // Without a fragment, the popup is built from the context instead.
                    ContactSubmitApplyPopup popup = fragment == null ? new ContactSubmitApplyPopup(context) :
                            new ContactSubmitApplyPopup(fragment);
                    popup.setOnSubmitListener(msg -> {
                        // Set before the request so that a second tap no longer matches
                        // relationship 0 and cannot reopen the popup; neither error path changes
                        // it back.
                        user.setRelationship(1);
                        actionView.setText("已申请");
                        updateRemarkName(ContactApplyViewHolder.this); // update name of contact
                        NetServices.getKaServerApi()
                                .contactProfileSendApply(user.getUid(), msg)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(data -> {
                                    if (data.getEc() != 0) {
                                        ToastUtils.showToast(TextUtils.isEmpty(data.getEm()) ? "网络错误" : data.getEm());
                                    }
                                }, throwable -> {
                                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                                });
                        // The submit callback must return a value; null is returned after the
                        // request has been queued.
                        return null;
                    });
                    popup.showPopupWindow();
                } else if (user.getRelationship() == 2) {
                    // Moves from 2 to 3 locally, so the label reads 已接受 and a repeat tap matches
                    // none of the branches.
                    user.setRelationship(3);
                    actionView.setText("已接受");
                    updateRemarkName(ContactApplyViewHolder.this); // update name of contact
                    NetServices.getKaServerApi()
                            .contactAcceptApply(user.getUid())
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

            public void sendSmsInvite(Context context, QrResponse.QrCardData cardData) {
                try {
                    // Builds an smsto: view intent carrying the contact's phone and the invite
                    // body as extras; any exception while starting it is logged rather than
                    // thrown.
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                    intent.putExtra("address", item.phone);
                    intent.putExtra("sms_body", cardData.getText(TrackPage.FRIEND_CENTER));
                    intent.setType("vnd.android-dir/mms-sms");
                    context.startActivity(intent);
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                // Sits outside the try, so the invite event is tracked even when the messaging
                // activity could not be started.
                TrackEvent.ADDRESS_INVITE_CONTACT.track(TrackPage.ADDRESS_BOOK_CONTACTS);
            }
        });
    }

    public static void updateRemarkName(ContactApplyViewHolder viewHolder) {
        // Does nothing when the phone is null or empty; otherwise it sends the contact's name as
        // the remark name for the user's uid, with errors surfacing only as toasts.
        if (viewHolder.item.phone == null || viewHolder.item.phone.isEmpty()) return;
        NetServices.getKaServerApi()
                .userRemarkName(viewHolder.item.user.getUid(), viewHolder.item.name)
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
