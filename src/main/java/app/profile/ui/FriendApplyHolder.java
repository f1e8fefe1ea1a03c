/*
 * A row for an incoming friend request with accept and ignore buttons. Each button sends a request
 * for the bound user's uid on the Rx schedulers. Network failures show a parsed toast. On a server
 * response with ec 0, it posts a Sentinel on EventBus and sets the user's relationship, 3 for
 * accept or 0 for ignore. It then pushes a UserItem with the same code to MeActivity.eventBus and
 * posts an empty string on the "contactApplyChange" LiveEventBus channel.
 */
package app.profile.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactPureResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.timeline.ProfileFriendApplyItem;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.model.text.Sentinel;
import app.util3.ActivityUtils;
import app.util3.ToastUtils;
import app.user.bean.UserItem;

import org.greenrobot.eventbus.EventBus;

import app.rx.RxSchedulers;

public class FriendApplyHolder extends RecyclerView.ViewHolder {
    public View contentView;
    public TextView nameText;
    public View ignoreButton;
    public View acceptButton;

    /**
     * Must be bound before either button is clicked; both requests read its uid.
     */
    public User user;
    public ProfileFriendApplyItem apply;

    public FriendApplyHolder(@NonNull View itemView) {
        super(itemView);
        {
            contentView = itemView.findViewById(R.id.apply_content_layout);
            nameText = itemView.findViewById(R.id.name_text);
            acceptButton = itemView.findViewById(R.id.accept_button);
            ignoreButton = itemView.findViewById(R.id.ignore_button);

            // ActivityUtils wires the clicks; the lambdas ignore the view and act on the currently
            // bound user.
            ActivityUtils.setOnClickListener(acceptButton, view -> acceptApply());
            ActivityUtils.setOnClickListener(ignoreButton, view -> ignoreApply());
        }
    }

    public final void acceptApply() {
        // The response goes to onAcceptResponse, which checks ec itself; only transport or parsing
        // failures reach the error lambda.
        NetServices.getKaServerApi().contactAcceptApply(user.getUid())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    onAcceptResponse(response);
                }, throwable -> {
                    // The exception text from ExceptionUtil is shown as is.
                    String errorMessage = ExceptionUtil.parseException(throwable);
                    ToastUtils.showToast(errorMessage);
                });
    }

    public final void ignoreApply() {
        NetServices.getKaServerApi().contactIgnoreApply(user.getUid())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    onIgnoreResponse(response);
                }, throwable -> {
                    String errorMessage = ExceptionUtil.parseException(throwable);
                    ToastUtils.showToast(errorMessage);
                });
    }

    public void onAcceptResponse(ContactPureResponse response) {
        // A nonzero ec is a server-side refusal; no events are posted and the user is left
        // unchanged.
        if (response.getEc() != 0) {
            // The server's em message is shown when present, otherwise the fallback text for a
            // network error.
            String errorText = TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm();
            ToastUtils.showToast(errorText);
        } else {
            // The three notifications go on separate buses: EventBus, the MeActivity Rx subject
            // and LiveEventBus. Listeners on any of them see the change only after the user object
            // has been updated.
            EventBus.getDefault().post(new Sentinel());

            // 发送好友同意 通知
            user.setRelationship(3);
            // count carries the same code as the relationship just set, 3 here.
            UserItem userItem = new UserItem();
            userItem.user = user;
            userItem.count = 3;
            MeActivity.eventBus.onNext(userItem);
            // The payload is an empty string; listeners react to the event itself, not its value.
            LiveEventBus.get("contactApplyChange", String.class).post("");
        }
    }

    public void onIgnoreResponse(ContactPureResponse response) {
        if (response.getEc() != 0) {
            String errorText = TextUtils.isEmpty(response.getEm()) ? "网络错误" : response.getEm();
            ToastUtils.showToast(errorText);
        } else {
            EventBus.getDefault().post(new Sentinel());

            // Ignoring resets the relationship to 0 and sends the same chain of events as accept.
            user.setRelationship(0);
            UserItem userItem = new UserItem();
            userItem.user = user;
            userItem.count = 0;
            MeActivity.eventBus.onNext(userItem);
            LiveEventBus.get("contactApplyChange", String.class).post("");
        }
    }
}
