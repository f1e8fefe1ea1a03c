/*
 * Holds the views of a friend-center list cell and the timeline items it was given, and drives the
 * reminder flow for a friend who has not published. remindToPublish sends a notify request whose
 * result is ignored. It then fetches the latest event and looks up the current user's own moment
 * for that event in timelineItems. When the moment is found, it is shared through
 * NoPublishTipFragment. The caller must fill timelineItems before a reminder runs, or the lookup
 * finds nothing.
 */
package app.feed.timeline.cell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.business.mainfeed.NoPublishTipFragment;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.TimelineItem;
import com.welnotec.R;

import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.util3.CollectionUtil;
import app.util3.ToastUtils;

import java.util.List;

import app.rx.RxSchedulers;

public class FriendCenterViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout friendLayout;
    public LinearLayout momentLayout;
    public TextView nameText;
    public TextView tipText;
    /**
     * Filled from outside the class. A null or empty list makes findMomentByEvent return null.
     */
    public List<TimelineItem> timelineItems;

    public FriendCenterViewHolder(@NonNull View itemView) {
        super(itemView);
        friendLayout = itemView.findViewById(R.id.friend_layout);
        momentLayout = itemView.findViewById(R.id.moment_layout);
        nameText = itemView.findViewById(R.id.nickname_text);
        tipText = itemView.findViewById(R.id.text2);
    }

    /**
     * Opens the profile page from the activity tracked by the app's lifecycle callbacks. The view
     * argument is not used.
     */
    public static void openProfile(User user, View view) {
        MeActivity.startWithPage(App.instance.activityLifecycleCallbacks.currentActivity, user.getUid(), user.getAvatar(), user.getOriginNickName(), null);
    }

    /**
     * Returns the first MomentItem whose user is the logged-in user and whose event id string
     * equals eventId. For example, eventId 42 matches "42" but not "042".
     */
    public final MomentItem findMomentByEvent(int eventId) {
        if (CollectionUtil.isNullOrEmpty(timelineItems)) {
            return null;
        }
        for (TimelineItem item : timelineItems) {
            if (item.getUser() == null) {
                continue;
            }
            // Items by other users are skipped, so only the current user's own moment can match.
            if (!App.instance.getUid2().equals(item.getUser().getUid())) {
                continue;
            }
            if (item instanceof MomentItem) {
                boolean match = ("" + eventId).equals(item.getEventId());
                if (match) {
                    return (MomentItem) item;
                }
            }
        }
        return null;
    }

    public void remindToPublish(User user, View view) {
        // The reminder is tracked with the friend's uid before either request is sent.
        TrackEvent.remind_to_publish.track(TrackPage.FRIEND_CENTER, "user_id", user.getUid());
        // 先提醒发送消息，这里不再管结果了
        NetServices.getKaServerApi()
                .notifyNoPublishFriend(user.getUid())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(v -> {
                }, v -> {
                });

        // 请求latest接口，找到自己在该事件中的moment后显示提示
        NetServices.getKaServerApi()
                .getLatest()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(v -> {
                    // A non-zero ec is dropped silently, and so are request errors.
                    if (v.getEc() == 0) {
                        // A stale or empty item list gives null here, which shows a toast asking
                        // the user to refresh the friend list.
                        MomentItem moment = findMomentByEvent(v.getData().getEventId());
                        if (moment == null) {
                            ToastUtils.showToast("网络异常，请先刷新好友列表～");
                            return;
                        }
                        NoPublishTipFragment.shareMoment(moment);
                    }
                }, v -> {
                });
    }
}
