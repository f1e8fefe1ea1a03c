/*
 * Builds a full-height bottom sheet of settings: a profile card, then sections of tappable rows,
 * with a debug section added when a process-wide flag is already set. initView assembles the
 * screen by calling addSectionHeader and addItemGroup in display order, and addItemGroup builds
 * each row through createItemView. Every row carries its SettingItem or server LinkItem as the
 * view tag, and the single onClick handler dispatches on that tag. Two views are kept as fields
 * for later updates: settingsContainer, which receives rows from a server list when the request
 * returns, and notificationStatusView, which onResume refreshes with the current notification
 * permission state.
 */
package com.lanredor.kaka.business.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.util.KakaUtils;
import app.util.process.AppProcessUtils;
import app.util3.CollectionUtil;
import app.util3.FileUtils2;
import app.util3.SafeToast;
import app.util3.ToastUtils;
import app.ui.binding.DualIconItemBinding;
import app.ui.binding.TitleLayoutBinding;
import app.core.nav.GotoUtil;
import app.permission.SingleClick;
import app.base.common.feature.HelpConfig;
import app.appupdate.AppUpdateDialog;
import app.profile.LinkItem;
import app.profile.SettingItem;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.appwidget.guide.WidgetGuideFragment;
import com.lanredor.kaka.business.contact.block.ContactBlockListFragment;
import com.lanredor.kaka.business.contact.pushsettings.PushSettingsFragment;
import com.lanredor.kaka.mk.ui.MKWebActivity;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.network.common.AppUpdateConfig;
import com.lanredor.kaka.view.Alerts;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.lanredor.kaka.widgets.PopupDialog;
import com.lanredor.kaka.widgets.RadiusContainer;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import app.rx.RxSchedulers;

/**
 * Rows are appended to binding.layout in the order they are created, and the fragment is the click
 * listener for every row.
 */
public class SettingsSheetFragment extends BaseBottomSheetFragment<TitleLayoutBinding> implements View.OnClickListener {

    /**
     * Taken from App when the view is built and replaced with the edited user after the profile
     * editor returns.
     */
    public User user;
    /**
     * Holds the first item group so the asynchronous server response can insert rows into it after
     * initView has finished.
     */
    public RadiusContainer settingsContainer;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_settings_sheet;
    }

    @Override
    public int getPeekHeight() {
        // A peek height equal to the screen height makes the sheet open at full height rather than
        // partly collapsed.
        return KakaUtils.getScreenHeight();
    }

    @Override
    public void initView() {
        super.initView();
        // user has to be set here, before bindUserInfo runs, because bindUserInfo reads it.
        user = App.instance.getUser();
        bindUserInfo();

        // 设置section
        addSectionHeader("设置");
        settingsContainer = addItemGroup(
                SettingItem.NOTIFICATION,
                SettingItem.WIDGET_INSTALL,
                SettingItem.CLEAR_CACHE,
                SettingItem.VERSION_INFO
        );

        // 关于section
        addSectionHeader("关于");
        addItemGroup(
                SettingItem.HELP_AND_FEED_BACK,
                SettingItem.USER_PROTOCOL,
                SettingItem.PRIVATE_PROTOCOL,
                SettingItem.BLACKLIST,
                SettingItem.DESTROY_ACCOUNT,
                SettingItem.LOGOUT
        );

        // debug开启
        if (AppProcessUtils.initialized) {
            addSectionHeader("调试");
            addItemGroup(
                    SettingItem.API_CHANGE,
                    SettingItem.MK_TEST
            );
        }

        binding.titleBar.secondText.setText("设置");
        binding.titleBar.secondText.setTextSize(18);
        binding.titleBar.secondText.setTextColor(KakaUtils.getColorCompat(R.color.textDefault));
        binding.titleBar.image.setImageResource(R.drawable.arrow_back);
        binding.titleBar.image.setOnClickListener((v -> dismiss()));

        // The title text also serves as the tap counter target that turns on debug mode.
        binding.titleBar.secondText.setOnClickListener(this::onVersionTap);

        // The callback returns without changes if data is null or the list is empty, so the local
        // rows stay as they are.
        NetServices.request(NetServices.getKaServerApi().settingList(), settingResponse -> {
            if (settingResponse.data == null) {
                return;
            }
            if (CollectionUtil.isNullOrEmpty(settingResponse.data.list)) {
                return;
            }
            List<LinkItem> list = settingResponse.data.list;
            // Each row is inserted at index 0, so server rows end up in reverse order above the
            // local ones. For example, a list A, B gives B, A, then the notification row. Server
            // rows have no icon and no value text, and their LinkItem tag routes clicks to
            // GotoUtil.
            for (int i = 0; i < list.size(); i++) {
                // A server entry with the help-and-feedback title is skipped because the About
                // group already has a local row for it.
                if ("帮助与反馈".equals(list.get(i).title)) {
                    continue;
                }
                settingsContainer.addView(createItemView(0, list.get(i).title, "", list.get(i)), 0);
            }
        });
    }


    public final void bindUserInfo() {
        // The first character of the nickname is used as a letter placeholder. With an empty
        // nickname, this text is left as it was.
        if (user.getNickname().length() != 0) {
            binding.timeText.setText(String.valueOf(user.getNickname().charAt(0)));

        }
        String avatar = user.getAvatar();
        // The avatar view is hidden when the raw avatar string is empty, even though the image URI
        // comes from getRealUrlAvatar.
        binding.avatar.setVisibility(TextUtils.isEmpty(avatar) ? View.GONE : View.VISIBLE);
        binding.avatar.setImageURI(user.getRealUrlAvatar());
        binding.countText.setText(KakaUtils.toStringOrEmpty(user.getNickname()));

        // The editor callback replaces the cached user and binds again, so the card shows the
        // edits without reopening the sheet.
        binding.cardContainer.setOnClickListener(v -> ProfileEditFragment.show2(requireActivity(),user -> {
            this.user = user;
            bindUserInfo();
        }));
    }

    /**
     * Creates one rounded card with one row per item, in argument order, and 20dp side margins.
     * The card goes after whatever is already in the layout, so the order of calls sets the order
     * on screen.
     */
    public final RadiusContainer addItemGroup(SettingItem... items) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.leftMargin = KakaUtils.dpToPx(20);
        lp.rightMargin = KakaUtils.dpToPx(20);
        RadiusContainer radiusContainer = new RadiusContainer(getContext());
        radiusContainer.setOrientation(RadiusContainer.VERTICAL);
        for (SettingItem item : items) {
            radiusContainer.addView(createItemView(item.iconResId, item.name, item.desc, item));
        }
        radiusContainer.setGradientBackground(R.color.colorItemNormal, R.color.colorItemNormal, 0, 12);
        binding.layout.addView(radiusContainer, lp);
        return radiusContainer;
    }


    public TextView notificationStatusView;
    public int debugTapCount = 0;

    /**
     * Every row is 56dp tall. A zero iconResId hides the icon, and an empty value hides the value
     * text. The tag decides what a click does.
     */
    public final View createItemView(int iconResId, String title, String value, Object tag) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, KakaUtils.dpToPx(56));

        final View itemView = KakaUtils.inflateLayout(R.layout.layout_settings_item);
        itemView.setLayoutParams(lp);

        DualIconItemBinding binding = DataBindingUtil.bind(itemView);
        // If binding fails, the view comes back with no tag and no listener, so the row does
        // nothing when tapped.
        if (binding == null) {
            return itemView;
        }

        binding.subtitleText.setText(title);
        binding.leftIcon.setVisibility(iconResId == 0 ? View.GONE : View.VISIBLE);
        if (iconResId != 0) {
            binding.leftIcon.setImageResource(iconResId);
        }
        // The notification row's value text is always visible and remembered in a field; its text
        // comes from onResume rather than from value.
        if (tag == SettingItem.NOTIFICATION) {
            notificationStatusView = binding.titleText;
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
            binding.titleText.setText(value);
        }
        itemView.setTag(tag);
        itemView.setOnClickListener(this);
        return itemView;
    }


    /**
     * Section headers sit 32dp below the previous group and 24dp above their own group, at 80%
     * opacity.
     */
    public final void addSectionHeader(String header) {

        TextView head = new TextView(getContext());
        head.setText(header);
        head.setTextColor(KakaUtils.getColorCompat(R.color.textDefault));
        head.setAlpha(0.8f);
        head.setTextSize(14);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = KakaUtils.dpToPx(20);
        lp.rightMargin = KakaUtils.dpToPx(20);
        lp.bottomMargin = KakaUtils.dpToPx(24);
        lp.topMargin = KakaUtils.dpToPx(32);

        binding.layout.addView(head, lp);
    }

    /**
     * The counter belongs to this fragment instance. Only the tenth tap, checked by equality,
     * shows the toast and sets the flag, and taps after that change nothing.
     */
    public void onVersionTap(View view) {
        debugTapCount++;
        if (debugTapCount == 10) {
            ToastUtils.showActivityToast(null, "DEBUG已开启");
            AppProcessUtils.initialized = true;
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        final Object tag = v.getTag();
        // Returns before any branch when the fragment is detached, because several branches need
        // the activity.
        if (getActivity() == null) {
            return;
        }
        // LinkItem tags come from server rows and SettingItem tags from local rows. A tag of any
        // other type, such as a missing one, is ignored.
        if (tag instanceof LinkItem) {
            GotoUtil.decodeAndNavigate(((LinkItem) tag).gotoX);
        } else if (tag instanceof SettingItem) {
            switch ((SettingItem) tag) {
                case NOTIFICATION:
                    new PushSettingsFragment().show(getParentFragmentManager(), null);
                    break;
                case WIDGET_INSTALL:
                    WidgetGuideFragment.launchFromSettings(requireActivity());
                    break;
                case CLEAR_CACHE:
                    // The dialog cannot be dismissed without a choice. Only the positive button
                    // runs clearCache, and the negative listener does nothing more.
                    PopupDialog.Builder popup1 = new PopupDialog.Builder(requireActivity());
                    popup1.cancelable = false;
                    popup1.message = "是否要删除缓存";
                    popup1.positiveTextColor = KakaUtils.getColorCompat(R.color.textDefault);
                    popup1.positiveText = "清理";
                    popup1.positiveListener = this::clearCache;
                    popup1.negativeText = "取消";
                    popup1.negativeListener = () -> {
                    };
                    new PopupDialog(popup1).show();
                    break;
                case VERSION_INFO:
                    // Responses with a nonzero ec and request errors are dropped without feedback.
                    // A missing update config means the app is current, and a config present opens
                    // the update dialog.
                    NetServices.getKaServerApi().getAppConfig().compose(RxSchedulers.applySchedulers()).subscribe(response -> {
                        if (response.getEc() != 0) {
                            return;
                        }
                        AppUpdateConfig appUpdateConfig = response.getData().getAppUpdateConfig();
                        if (appUpdateConfig == null) {
                            ToastUtils.showToast("已经是最新版本了~");
                        } else {
                            new AppUpdateDialog(getActivity()).showUpdate(appUpdateConfig, true);
                        }
                    }, throwable -> {
                    });
                    break;
                case WIDGET_UPDATE_LIMITATION:
                    Alerts.Builder builder = new Alerts.Builder(requireActivity());
                    builder.title = "小组件实时更新设置";
                    builder.message = "选择「允许」咔咔在后台运行可保证小组件实时更新";
                    builder.negativeText = "取消";
                    builder.positiveText = "去设置";
                    // The positive button sends the user to the system screen for exempting the
                    // app from battery optimization.
                    builder.positiveListener = this::requestIgnoreBatteryOptimization;
                    builder.build().show();
                    break;
                case LOGOUT:
                    Alerts.Builder builder1 = new Alerts.Builder(getActivity());
                    builder1.message = "退出登录？";
                    builder1.negativeText = "不退出";
                    builder1.positiveText = "退出";
                    // Logout waits for the server call to succeed before clearing the local
                    // session through GotoUtil. On failure the sheet stays open and a toast shows
                    // the error message.
                    builder1.positiveListener = v2 -> NetServices.getKaServerApi().logout().compose(RxSchedulers.applySchedulers()).subscribe(response -> GotoUtil.logout(getActivity()), throwable -> ToastUtils.showToast("退出失败:" + throwable.getMessage()));
                    builder1.build().show();
                    break;
                case HELP_AND_FEED_BACK:
                    GotoUtil.openWebPage(getActivity(), HelpConfig.getHelpUrl());
                    break;
                case USER_PROTOCOL:
                    GotoUtil.openWebPage(getActivity(), "https://h5.agreements.example/fep/app-agreements/protocol.html?name=eula ");
                    break;
                case PRIVATE_PROTOCOL:
                    GotoUtil.openWebPage(getActivity(), "https://h5.agreements.example/fep/app-agreements/protocol.html?name=privacy");
                    break;
                case BLACKLIST:
                    new ContactBlockListFragment().show(requireActivity().getSupportFragmentManager(), null);
                    break;
                case DESTROY_ACCOUNT:
                    new DestroyAccountFragment().show(requireActivity().getSupportFragmentManager(), "");
                    break;
                case API_CHANGE:
                    new ApiChangeFragment().show(requireActivity().getSupportFragmentManager(), "");
                    break;
                case MK_TEST:
                    // A debug tool: the entered text goes to MKWebActivity unchanged as the page
                    // address.
                    final AlertDialog.Builder mkTestDialog = new AlertDialog.Builder(getContext());
                    mkTestDialog.setTitle("MK地址输入");
                    final EditText mkEditText = new EditText(getContext());
                    mkEditText.setHint("输入mk页面地址");
                    mkEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    mkTestDialog.setView(mkEditText);
                    mkTestDialog.setPositiveButton("GO", (dialog, which) -> {
                        final String mkUrl = mkEditText.getText().toString();
                        MKWebActivity.launch(getContext(), mkUrl, null, null);
                    });
                    mkTestDialog.show();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning from push settings or system settings refreshes
        // the label.
        if (XXPermissions.isGranted(getContext(), "android.permission.NOTIFICATION_SERVICE")) {
            notificationStatusView.setText("已开启");
        } else {
            notificationStatusView.setText("已关闭");
        }
    }


    /**
     * Deletes the internal cache directory, and the external one only when external storage is
     * mounted. All of it runs synchronously between showing and dismissing the loading dialog.
     */
    public void clearCache() {
        showLoadingProgressDialog();
        Context context = requireActivity();
        FileUtils2.deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileUtils2.deleteRecursively(context.getExternalCacheDir());
        }
        dismissLoadingDialog();
        // The SafeToast is created lazily and stored in a shared static field on KakaUtils, so
        // later calls reuse it.
        if (KakaUtils.safeToast == null) {
            KakaUtils.safeToast = new SafeToast();
        }
        ((SafeToast) KakaUtils.safeToast).show("清理完成");
    }

    public void requestIgnoreBatteryOptimization(View v) {
        PowerManager powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
        // The system request is started only when the app is not already exempt. Any exception
        // from starting it, such as no activity handling the intent, is swallowed.
        boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(App.instance.getPackageName());
        if (!hasIgnored) {
            try {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + App.instance.getPackageName()));
                requireActivity().startActivity(intent);
            } catch (Exception e) {
                // 错误
            }
        }
    }
}
