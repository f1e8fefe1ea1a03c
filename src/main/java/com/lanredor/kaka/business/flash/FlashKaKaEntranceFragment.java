/*
 * Bottom sheet that offers three actions: publishing a kaka through the camera, starting a flash
 * with friends, and scanning a QR code. Each time it starts, it sends three independent requests:
 * the latest join state, the app config and the quick timeline. Their replies fill the shared
 * fields (canPublish, memberLimit, flashExpireTime, canLaunchFlash) and restyle the buttons. The
 * click handlers read those fields later, so the replies can arrive in any order, and a tap made
 * before a reply lands sees the field defaults.
 */
package com.lanredor.kaka.business.flash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.appwidget.guide.WidgetGuideFragment;
import com.lanredor.kaka.business.camera.KakaCameraAct;
import com.lanredor.kaka.business.me.util.qr.CustomScannerActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.quick_moment.QuickSetItem;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.PopupDialog;
import com.lanredor.kaka.widgets.RadiusContainer;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.util.KakaUtils;
import app.util2.Utils;
import shared.core.app.util.DateUtil;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;
import shared.core.app.business.flash.FlashLimitConfirmListener;
import shared.core.app.business.flash.RepeatJoinConfirmListener;

import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import app.rx.RxSchedulers;

public class FlashKaKaEntranceFragment extends BaseBottomSheetFragment {
    /**
     * Starts true, so the flash button acts as enabled until the timeline reply in onStart says an
     * own flash is still running.
     */
    public Boolean canLaunchFlash = true;
    public Boolean canPublish = true;
    /**
     * Expiry in epoch seconds, since it is compared against currentTimeMillis / 1000. It stays 0
     * unless the timeline holds an entry of the current user.
     */
    public long flashExpireTime = 0;
    /**
     * Default used until the app config reply replaces it.
     */
    public int memberLimit = 5;

    public TextView descriptionText;
    public TextView ruleText;
    public RadiusContainer flashButton;
    public TextView flashStatusText;
    public RadiusContainer publishContainer;
    public TextView titleText;

    /**
     * An item counts as the current user's when its user uid equals App.instance.getUid2().
     */
    public static boolean isCurrentUserItem(QuickSetItem item) {
        return item.getUser().getUid().equals(App.instance.getUid2());
    }

    @Override
    public int getPeekHeight() {
        // Converts 519 dp to pixels for the sheet's initial peek height.
        return KakaUtils.dpToPx(519f);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_flash_entrance;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the same layout that getLayoutResId returns, then binds the views that the
        // onStart callbacks update.
        View inflate = layoutInflater.inflate(R.layout.fragment_flash_entrance, viewGroup, false);
        this.titleText = inflate.findViewById(R.id.tv_title);
        this.flashStatusText = inflate.findViewById(R.id.tv_flash_text);
        this.ruleText = inflate.findViewById(R.id.tv_flash_des);
        this.descriptionText = inflate.findViewById(R.id.tv_description);
        inflate.findViewById(R.id.iv_qrcode).setOnClickListener(new DebounceClickListener() {
            public void onSingleClick() {
                // The sheet is hidden before the scanner activity starts.
                FlashKaKaEntranceFragment.this.hide();
                CustomScannerActivity.launch(FlashKaKaEntranceFragment.this.requireActivity());
            }
        });
        this.flashButton = inflate.findViewById(R.id.tv_flash_button);
        this.flashButton.setOnClickListener(new DebounceClickListener() {
            public void onSingleClick() {
                // Negating (now − expiry) gives the seconds left. For example, an expiry of 10_000
                // with now at 6_400 gives 3_600, and any expired flash gives 0 or less.
                long remainingTime = (((long) (System.currentTimeMillis() / 1000)) - FlashKaKaEntranceFragment.this.flashExpireTime) * -1;
                // A flash may start when no own flash is active, or when the stored expiry has
                // already passed even though the flag is still false. Starting also depends on the
                // server switch checked next.
                if (FlashKaKaEntranceFragment.this.canLaunchFlash || remainingTime <= 0) {
                    NetServices.getKaServerApi()
                            .checkFlashSwitch().compose(RxSchedulers.applySchedulers())
                            .subscribe(response -> {
                                // When the error code is nonzero, the server message is shown, or
                                // the generic network error string if that message is empty.
                                if (response.getEc() != 0) {
                                    ToastUtils.show(TextUtils.isEmpty(response.getEm()) ? KakaUtils.getStringById(R.string.network_error_msg) : response.getEm());
                                } else if (!response.getData().isLock()) {
                                    FlashKaKaEntranceFragment.this.hide();
                                    int memberLimit = FlashKaKaEntranceFragment.this.memberLimit;

                                    DialogFragment fragment = new FlashSelectFriendsFragment();
                                    FragmentManager manager = FlashKaKaEntranceFragment.this.getActivity().getSupportFragmentManager();
                                    fragment.show(manager, null);
                                    // Reports the dialog display to VdsAgent after it has been
                                    // shown through the support fragment manager.
                                    VdsAgent.showDialogFragment(fragment, manager, null);
                                } else {
                                    UnlockLivePhotoTipsFragment.show(FlashKaKaEntranceFragment.this.getActivity(), true);
                                }
                            }, throwable -> ToastUtils.show(ExceptionUtil.parseException(throwable)));
                    return;
                }
                // This is reached only while an own flash is still running, and it tells the user
                // how long remains before another can start.
                PopupDialog.Builder builder = new PopupDialog.Builder(FlashKaKaEntranceFragment.this.getActivity());
                builder.title = "同时只能发起一个快闪";
                String str = "";
                // The cast applies to remainingTime before the integer division. So 7_300 s shows
                // as 2 hours, and exactly 3_600 s is not above the threshold and shows as 60
                // minutes.
                if (remainingTime > 3600L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append((int) remainingTime / 3600);
                    sb.append("小时");
                    str = sb.toString();
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append((int) remainingTime / 60);
                    sb2.append("分钟");
                    str = sb2.toString();
                }
                builder.message = Utils.concatThreeStrings("你发起的快闪还有", str, "结束，结束后可再次发起");
                builder.positiveText = "好";
                builder.positiveListener = FlashLimitConfirmListener.INSTANCE;
                new PopupDialog(builder).show();
            }
        });
        TextView privateTeamLaunchText = inflate.findViewById(R.id.tv_team_privateLaunch);
        String text = KakaUtils.getStringById(R.string.flash_private_team_launch);
        SpannableString spannableString = new SpannableString(text);
        // The underline spans the whole string, from 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        privateTeamLaunchText.setText(spannableString);
        privateTeamLaunchText.setOnClickListener(new DebounceClickListener() {
            public void onSingleClick() {
                FlashKaKaEntranceFragment.this.hide();
                WidgetGuideFragment.launchFromOther(FlashKaKaEntranceFragment.this.requireActivity());
            }
        });
        this.publishContainer = inflate.findViewById(R.id.tv_publish_button);
        this.publishContainer.setOnClickListener(new DebounceClickListener() {
            public void onSingleClick() {
                // A false flag set by the latest-state reply blocks publishing with an "already
                // joined" popup. Otherwise the sheet closes and the camera activity opens.
                if (!FlashKaKaEntranceFragment.this.canPublish.booleanValue()) {
                    PopupDialog.Builder builder = new PopupDialog.Builder(FlashKaKaEntranceFragment.this.getActivity());
                    builder.title = "不能重复参与";
                    builder.message = "每轮咔咔活动只能参与一次，再次发布需等待开启通知";
                    builder.positiveText = "好";
                    builder.positiveListener = RepeatJoinConfirmListener.INSTANCE;
                    new PopupDialog(builder).show();
                    return;
                }
                FlashKaKaEntranceFragment.this.hide();
                Activity activity = FlashKaKaEntranceFragment.this.getActivity();
                Intent intent = new Intent(activity, KakaCameraAct.class);
                activity.startActivity(intent);
            }
        });
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The three requests run in parallel. Each one reports its own failure as a toast, and
        // none waits for another.
        NetServices.getKaServerApi().getLatest()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    // A nonzero error code is handled the same as an existing join, so publishing
                    // stays blocked and the button gets the muted color.
                    if (response.getEc() != 0 || response.getData().getJoinState() != 0) {
                        this.canPublish = false;
                        this.titleText.setText("已发布，请等下次开启通知");
                        this.publishContainer.setGradientBackground(
                                R.color.write_icon, R.color.write_icon, 0, 14);
                        String str = "昨日";
                        String str2 = "第";
                        // eventTime is in seconds, so it is scaled to milliseconds. Whether it
                        // falls on the same day as now in the default time zone picks the today or
                        // yesterday wording, followed by dayEventNum.
                        this.descriptionText.setText(Utils.buildString3("你已参加", DateUtil.isSameDay(System.currentTimeMillis(), ((long) response.getData().getEventTime()) * 1000, TimeZone.getDefault()) ? "今日" : str, str2).append(response.getData().getDayEventNum()).append("次咔咔。每天通知1-3次，通知时间不固定").toString());
                        return;
                    }
                    // A successful reply with join state 0 re-enables publishing and restores the
                    // theme-colored button.
                    this.canPublish = true;
                    this.titleText.setText("发布咔咔");
                    this.publishContainer.setGradientBackground(
                            R.color.theme, R.color.theme, 0, 14);
                    this.descriptionText.setText("看看好友同一时刻都在做什么，每天开启1-3次，每次时间不固定。");
                }, throwable -> ToastUtils.show(ExceptionUtil.parseException(throwable)));
        NetServices.getKaServerApi().getAppConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    // A nonzero error code is ignored silently, which leaves memberLimit and the
                    // rule text as they were.
                    if (response.getEc() != 0) return;
                    long flashMarginTime = response.getData().getFlashMarginTime();
                    // Writes the field that the rule text below uses.
                    memberLimit = response.getData().getFlashMemberLimit();
                    String str = "";
                    // This mirrors the remaining-time formatting. For example, 86_400 s shows as
                    // 24 hours and 1_800 s shows as 30 minutes.
                    if (flashMarginTime > 3600L) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append((int) flashMarginTime / 3600);
                        sb3.append("小时");
                        str = sb3.toString();
                    } else {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append((int) flashMarginTime / 60);
                        sb4.append("分钟");
                        str = sb4.toString();
                    }
                    this.ruleText.setText(Utils.newBuilderString("随时可在1-").append(memberLimit).append("位好友之间玩咔咔\n一次发起一个，").append(str).append("内有效").toString());
                }, throwable -> ToastUtils.show(ExceptionUtil.parseException(throwable)));
        NetServices.getKaServerApi().getQuickTimeline()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    if (response.getEc() == 0) {
                        // Keeps only the current user's entries. Only the first of those supplies
                        // the expiry.
                        List list = (List)
                                response.getData().getList().stream()
                                        .filter(FlashKaKaEntranceFragment::isCurrentUserItem)
                                        .collect(Collectors.toList());
                        // A local flag that defaults to true, so an empty own list, or an expiry
                        // already reached, leaves launching allowed.
                        Boolean canLaunchFlash = true;
                        if (!list.isEmpty()) {
                            this.flashExpireTime = ((QuickSetItem) list.get(0)).getExpirationTime();
                            // This compares the current time in seconds with the stored expiry. The flag only
                            // turns false when an own entry exists and this check passes.
                            if (System.currentTimeMillis() / 1000 < this.flashExpireTime) {
                                canLaunchFlash = false;
                            }
                        }

                        // The field is updated only on a successful reply. The button's text and
                        // color then follow it.
                        this.canLaunchFlash = canLaunchFlash;
                        if (this.canLaunchFlash) {
                            this.flashStatusText.setText("发起快闪");
                            this.flashButton.setGradientBackground(
                                    R.color.theme, R.color.theme, 0, 14);
                        } else {
                            this.flashStatusText.setText("已发起快闪");
                            this.flashButton.setGradientBackground(
                                    R.color.write_icon, R.color.write_icon, 0, 14);
                        }
                    }
                }, throwable -> ToastUtils.show(ExceptionUtil.parseException(throwable)));
    }
}
