/*
 * Bottom sheet where the user sets up a flash: a topic, an expiration, and whether it is shared to
 * WeChat or to chosen friends. show() builds it for the current activity and can preselect a
 * target user. onCreateView wires the views and starts three config loads that fill the member
 * limits, the title tags and the expiration choices. The mode lives in the visibility of addIcon
 * (WeChat) and arrowIcon (friends), which only switchMode changes. On create, a non-empty topic is
 * checked by the server first, then applyShareState copies the choices into FlashConfig's static
 * fields and starts the upload.
 */
package com.lanredor.kaka.business.flash;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.KakaUtils;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.network.quick_moment.ExpireDurationItem;
import com.lanredor.kaka.network.quick_moment.FlashConfigItem;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.RadiusContainer;

import app.util2.Utils;
import app.analytics.TrackEvent;
import app.analytics.TrackPage;
import app.util3.CollectionUtil;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;
import app.flash.list.FlashConfig;
import app.flash.list.FlashInputTopicExpireListener;
import app.remote.AppConfigRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import app.rx.RxSchedulers;

/**
 * 输入群聊主题的界面
 */

public class FlashInputTopicFragment extends BaseBottomSheetFragment {

    public String initialTitle;
    public EditText topicInput;
    public TagContainerLayout tagContainer;
    public TextView durationText;
    public ImageView addIcon;
    public ImageView arrowIcon;
    public TextView limitText;
    public TextView wechatLimitText;
    public NestedScrollView scrollView;
    public User targetUser;
    public ViewGroup wechatContainer;
    public ViewGroup friendsContainer;
    public RadiusContainer radiusContainer;

    public List<User> selectedUsers = new ArrayList<>();
    /**
     * Always shown plus one, so the default 5 appears as 6; the app config response replaces it.
     */
    public int memberLimit = 5;
    //微信闪聊默认开放数目
    public int wechatMemberLimit = 49;

    public FlashConfigItem config;

    /**
     * Default-constructed until the publish config supplies a first entry; its title is shown
     * right away in onCreateView.
     */
    public ExpireDurationItem selectedDuration = new ExpireDurationItem();

    public TrackPage source = TrackPage.HOME;

    /**
     * Reads the fragment's views, so it only works after onCreateView. The mode comes from
     * addIcon: WeChat leaves the subtitle empty, while friends mode joins the selected uids with
     * commas, for example "12,34". The topic text goes into url.
     */
    public static void applyShareState(FlashInputTopicFragment fragmen) {
        FlashConfig.enabled = true;
        FlashConfig.expirationSeconds = fragmen.selectedDuration.getDuration();
        FlashConfig.source = fragmen.addIcon.getVisibility() == View.VISIBLE ? FlashConfig.ShareSource.WECHAT : FlashConfig.ShareSource.APP;
        FlashConfig.url = fragmen.topicInput.getText().toString();
        if (FlashConfig.source == FlashConfig.ShareSource.WECHAT) {
            FlashConfig.subtitle = "";
        } else {
            FlashConfig.subtitle = fragmen.selectedUsers.stream().map(User::getUid).collect(Collectors.joining(","));
        }
        KakaUtils.checkPermissionThenUpload("", null);
    }

    /**
     * A given user is marked with setOldVersion(false) and added to selectedUsers, so the friends
     * flow starts with them already selected. If the current activity is not a FragmentActivity,
     * or is null, nothing is shown.
     */
    public static void show(TrackPage source, User user, String title) {
        FlashInputTopicFragment result = new FlashInputTopicFragment();
        result.initialTitle = title;
        result.source = source;
        if (user != null) {
            result.targetUser = user;
            result.targetUser.setOldVersion(false);
            result.selectedUsers.add(result.targetUser);
        }
        Activity current = App.instance.activityLifecycleCallbacks.currentActivity;
        if (current instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) current).getSupportFragmentManager();
            result.show(fm, null);
        }
    }

    /**
     * 先把上拉总是满屏
     */
    @Override
    public int getPeekHeight() {
        return KakaUtils.getScreenHeight();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.flash_input_topic;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View root = inflater.inflate(getLayoutResId(), parent, false);

        radiusContainer = root.findViewById(R.id.color_container);
        friendsContainer = root.findViewById(R.id.friends_container);
        wechatContainer = root.findViewById(R.id.layout_wechat);
        wechatLimitText = root.findViewById(R.id.wechat_member_limit_text);
        limitText = root.findViewById(R.id.member_limit_text);
        addIcon = root.findViewById(R.id.add_icon);
        arrowIcon = root.findViewById(R.id.arrow_icon);
        topicInput = root.findViewById(R.id.topic_input);
        topicInput.setText(initialTitle);
        durationText = root.findViewById(R.id.tv_expire_duration);
        durationText.setText(selectedDuration.getTitle());
        scrollView = root.findViewById(R.id.scroll_container);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The sheet can be dragged only while the content is scrolled to the top;
                // otherwise the gesture scrolls the content.
                setDraggable(scrollY <= 0);
            }
        });
        tagContainer = root.findViewById(R.id.tag_container);
        tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Tapping a suggested tag replaces the whole topic with that tag.
                topicInput.setText(text);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        wechatContainer.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                switchMode(true);
            }
        });

        friendsContainer.setOnClickListener(new SelectFriendsClickListener(this));

        root.findViewById(R.id.expiration_view).setOnClickListener((view -> {
            // The picker opens only after the publish config has a non-empty duration list; before
            // that the tap does nothing.
            if (config != null && !CollectionUtil.isNullOrEmpty(config.getExpireDurationList())) {
                DialogFragment fragment = new FlashExpirationFragment(config.getExpireDurationList(), selectedDuration, new FlashInputTopicExpireListener(this));
                fragment.show(getParentFragmentManager(), null);
            }
        }));

        root.findViewById(R.id.topic_close).setOnClickListener((view) -> {
            hide();
        });

        root.findViewById(R.id.create_flash_button).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // In friends mode with nobody selected, the tap is ignored.
                if (arrowIcon.getVisibility() == View.VISIBLE && selectedUsers.isEmpty()) {
                    return;
                }
                // The tracking map gets the topic only when it is non-empty; the source page is
                // always added.
                HashMap<Object, Object> map = new HashMap<>();
                if (!topicInput.getText().toString().isEmpty()) {
                    map.put("topic", topicInput.getText().toString());
                }
                map.put("source", source.getPage());
                TrackEvent.FLASH_EVENT_CONFIRM_CREATION.track(TrackPage.FLASH_EVENT_CREATION, map);
                // An empty topic skips server validation and goes straight to sharing.
                if (topicInput.getText().toString().isEmpty()) {
                    hide();
                    applyShareState(FlashInputTopicFragment.this);
                    return;
                }
                // Only ec 0 closes the sheet and shares; a server error or failure shows a toast
                // and leaves the sheet open for editing.
                NetServices.getKaServerApi().flashValidateTitle(topicInput.getText().toString())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe( (response) -> {
                            if (response.getEc() == 0) {
                                hide();
                                applyShareState(FlashInputTopicFragment.this);
                            } else {
                                ToastUtils.showToast(!TextUtils.isEmpty(response.getEm()) ? response.getEm() : getResources().getString(R.string.ka_failed));
                            }
                        }, throwable -> {
                            ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                        });
            }
        });

        // Without a target user the sheet starts in WeChat mode with the limit label; with one it
        // starts in friends mode with a count of 2 out of memberLimit + 1.
        if (targetUser == null) {
            limitText.setText(Utils.newBuilderString("上限").append(memberLimit + 1).append("人").toString());
            switchMode(true);
        } else {
            limitText.setText(Utils.newBuilderString("2/").append(memberLimit + 1).toString());
            switchMode(false);
        }

        NetServices.getKaServerApi()
                .getAppConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe((response) -> {
                    if (response.getEc() == 0) {
                        // Server limits override the defaults, and the label is rebuilt in the
                        // same form that was chosen from targetUser above.
                        memberLimit = response.getData().getFlashMemberLimit();
                        wechatMemberLimit = response.getData().getFlashWechatMemberLimit();
                        limitText.setText(targetUser != null ? Utils.newBuilderString("2/").append(memberLimit + 1).toString() : Utils.newBuilderString("上限").append(memberLimit + 1).append("人").toString());
                        wechatLimitText.setText(Utils.newBuilderString("上限").append(wechatMemberLimit).append("人").toString());
                    }
                }, throwable -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                });

        NetServices.getKaServerApi()
                .getFlashPublishConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe((response -> {
                    if (response.getEc() == 0) {
                        this.config = response.getData();
                        tagContainer.setTags(config.getTitleList());
                        // The tag row is hidden when the server sends no titles.
                        tagContainer.setVisibility(config.getTitleList().isEmpty() ? View.GONE : View.VISIBLE);
                        if (!CollectionUtil.isNullOrEmpty(config.getExpireDurationList())) {
                            // The first server duration replaces the default selection and its
                            // title.
                            this.selectedDuration = config.getExpireDurationList().get(0);
                            durationText.setText(selectedDuration.getTitle());
                        }
                    }
                }), (throwable) -> {
                    ToastUtils.showToast(ExceptionUtil.parseException(throwable));
                });

        AppConfigRepository.INSTANCE.fetchNeedLoginConfig((data) -> {
            if (!data.getOpenWxQuickEntrance()) {
                // When the WeChat entrance is closed, its row is hidden and the sheet moves to
                // friends mode.
                wechatContainer.setVisibility(View.GONE);
                switchMode(false);
            }
        });
        // The friends row is hidden on every create, whatever the mode.
        friendsContainer.setVisibility(View.GONE);

        return root;
    }

    /**
     * true clears the selection and resets the limit label; false leaves both alone, so callers
     * that switch to friends mode set the label themselves.
     */
    public final void switchMode(boolean isWechat) {
        if (isWechat) {
            addIcon.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.INVISIBLE);
            selectedUsers.clear();
            limitText.setText(Utils.newBuilderString("上限").append(memberLimit + 1).append("人").toString());
        } else {
            addIcon.setVisibility(View.INVISIBLE);
            arrowIcon.setVisibility(View.VISIBLE);
        }
    }
}
