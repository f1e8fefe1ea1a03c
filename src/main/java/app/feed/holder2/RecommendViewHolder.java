/*
 * Holds one recommended-user item and handles profile opens and friend requests. onFollowClick
 * shows an apply popup tagged with the timeline position and the source "recommend_banner". When
 * the popup hands back a remark, an apply request is sent. On success the user's relationship
 * becomes 1 and bindFollowState redraws the button; an error code or a failed request shows a
 * toast.
 */
package app.feed.holder2;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.apply.ContactSubmitApplyPopup;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.contact.ContactPureResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;

import app.ui.binding.RecommendItemBinding;
import app.ui.binding.AvatarCardBaseBinding;
import app.feed.timeline.cell.TimelineType;
import app.util3.ToastUtils;

public class RecommendViewHolder extends RecyclerView.ViewHolder {
    public TimelineType mode;
    public RecommendItemBinding binding;

    public RecommendViewHolder(TimelineType mode2, RecommendItemBinding recommendItemBinding) {
        super(recommendItemBinding.getRoot());
        binding = recommendItemBinding;
        mode = mode2;
    }

    public static void openProfile(User user, View view) {
        // The page is opened on the activity the lifecycle callbacks report as current, not on the
        // clicked view's context, and with the original nickname.
        MeActivity.startWithPage(App.instance.activityLifecycleCallbacks.currentActivity, user.getUid(), user.getAvatar(), user.getOriginNickName(), null);
    }

    public final void bindFollowState(AvatarCardBaseBinding followLayout, int state) {
        // State 0 draws the add-friend look: white text on an orange gradient. Any other value,
        // such as the 1 set after a request, draws the applied look.
        followLayout.nameText.setText(state ==  0 ? "加好友" : "已申请");
        followLayout.nameText.setTextColor(KakaUtils.getColorCompat(state == 0 ? R.color.colorWhite : R.color.colorApplied));
        followLayout.nameText.setBackground(KakaUtils.getDrawableCompat(state == 0 ? R.drawable.bg_button_gradient_orange : R.drawable.bg_button_primary_light));
    }

    public void onFollowClick(User mUser, AvatarCardBaseBinding followLayout, View view) {
        ContactSubmitApplyPopup contactSubmitApplyPopup = new ContactSubmitApplyPopup(App.instance.activityLifecycleCallbacks.currentActivity);
        contactSubmitApplyPopup.showRequestPanel(mode.position, mUser.getUid(), "recommend_banner",
            remark -> {
                // Called with the remark from the popup. The popup's callback must return a value,
                // so null is returned once the request is issued.
                NetServices.request(NetServices.getKaServerApi().contactProfileSendApply(mUser.getUid(), remark), (ContactPureResponse responseShell) -> {
                    if (responseShell.getEc() != 0) {
                        // An empty server message falls back to a generic network-error text.
                        ToastUtils.showToast(TextUtils.isEmpty(responseShell.getEm()) ? "网络错误" : responseShell.getEm());
                    } else {
                        ToastUtils.showShortToast("已发送申请");
                        // The local user model is updated first, so the redraw below reads the new
                        // relationship.
                        mUser.setRelationship(1);
                        bindFollowState(followLayout, mUser.getRelationship());
                    }
                }, (Throwable th) -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(th));
                });
                return null;
            }
        );
        // The popup is configured by showRequestPanel and only then shown.
        contactSubmitApplyPopup.showPopupWindow();
    }
}
