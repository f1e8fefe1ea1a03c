/*
 * Runs one runtime permission request as a fragment: onActivityCreated sorts the permissions into
 * a PermissionBatch, and checkAndRequest branches on the batch status. Permissions that can still
 * be asked for go through an optional rationale dialog, or straight to the system request with a
 * hint bubble beside it. The system result comes back to onRequestPermissionsResult, which re-runs
 * checkAndRequest(false) against the live permission state. Permanently denied permissions lead to
 * a dialog that opens the app settings, or to a caller-supplied popup. The exits go through
 * finishWithResult, which hides the bubble, reports to callback and removes the fragment; each
 * listener use is null-checked, so an unset listener just skips that notification.
 */
package com.lanredor.kaka.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.FragmentCompat;

import com.lanredor.kaka.widgets.PopupDialog;
import com.lanredor.kaka.widgets.v.VIcon;
import com.lanredor.kaka.widgets.v.VText;
import com.lanredor.kaka.widgets.v.pushbubble.SimplePushBubble;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welnotec.R;

import app.ui.permission.DialogCallback;
import app.ui.permission.PermissionAdapter;
import app.ui.permission.PermissionDialog;
import app.ui.permission.PermissionListAdapter;
import app.ui.permission.PermissionRequests;
import app.ui.permission.PermissionRequests.FinishReason;
import app.ui.permission.PermissionRequests.Popup;
import app.ui.permission.PermissionRequests.ResultCallback;
import app.storage.StringSetPreference;
import app.util.KakaUtils;
import app.core.nav.GotoUtil;
import app.util3.CollectionUtil;
import app.util3.DensityUtils;
import app.util3.ErrorHandler;
import app.util3.ThreadDispatcher;
import app.web.style.TextStyleHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import support.function.BiCallback;

/**
 * 基于系统API的封装
 */
@Instrumented
public class PermissionRequestFragment extends Fragment implements FragmentCompat.OnRequestPermissionsResultCallback {
    /**
     * Starts as an empty HashSet; checkAndRequest casts the stored value back to HashSet before
     * reading or extending it.
     */
    public static final StringSetPreference deniedTrack;//被拒绝过至少一次被拒的权限
    /**
     * Maps a group name to its member permissions; getPermissionGroup consults it only on API
     * levels above 28, where it overrides the group the package manager reports.
     */
    public static final Map<String, List<String>> groupPermissions;
    /**
     * The permissions to ask for; null makes onActivityCreated finish at once with a false result.
     */
    public List<String> permissions;
    /**
     * When set, it is shown instead of the built-in settings dialog for permanently denied
     * permissions, and the fragment does not call finishWithResult on that path.
     */
    public Popup popup;
    /**
     * Also decides whether the rationale and settings dialogs may be cancelled, not only whether
     * they get a negative button.
     */
    public boolean showSettingsButton;//显示cancel按钮
    /**
     * Passed as canShowRationale on the first check, so false sends denied permissions straight to
     * the system request without an explanation.
     */
    public boolean retry;
    /**
     * Zero selects permission_title_default for the settings dialog.
     */
    public int titleRes;//标题
    public DialogCallback permissionListener;
    public DlgTrackHelper.RationaleListener rationaleListener;
    public ResultCallback callback;
    public DlgTrackHelper.SettingListener settingListener;
    /**
     * When true, a denial reported after the system dialog shows the rationale again instead of
     * finishing, and it stops the per-permission onResult calls for denied states.
     */
    public boolean hasRationale;
    /**
     * Together with shouldIntercept, this marks the first check, where no state listener is
     * attached and the batch skips the rationale query.
     */
    public boolean firstRequest = true;
    /**
     * Holds the hint bubble; it is created in onActivityCreated, and finishWithResult and
     * showRationaleOrRequest read it without a null check.
     */
    public PermissionDialog pushBubbleState;


    /**
     * Resolves the group used to label a permission. It starts from PermissionInfo.group and,
     * above API 28, replaces that with the groupPermissions key whose list holds the permission;
     * e.g. CAMERA on Android 10 gives android.permission-group.CAMERA. An UNDEFINED group yields
     * the permission name itself, so the permission forms its own entry. An unknown permission
     * swallows the lookup error and returns null, and so does a null group with no map entry.
     */
    public static String getPermissionGroup(Context context, String permission) {
        PackageManager pm = context.getPackageManager();

        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            String group = info.group;

            //如果当前SDK高于Android 9
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                //从map中判断权限属于哪个组
                Iterator<Map.Entry<String, List<String>>> iterator = groupPermissions.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, List<String>> entry = iterator.next();
                    List<String> perms = entry.getValue();
                    if (perms.contains(permission)) {
                        group = entry.getKey();
                        break;
                    }
                }
            }

            if (!TextUtils.equals("android.permission-group.UNDEFINED", group)) {
                return group;
            }
            //未定义分组时返回权限本身
            return permission;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorHandler.swallowError(e);
        }

        return null;
    }

    /**
     * Classifies the permissions afresh and acts on the status: all granted finishes with true,
     * askable ones get a rationale or a request, and only permanently denied ones lead to the
     * settings dialog or popup. shouldIntercept is true for the call from onActivityCreated and
     * false for the re-check after the system result.
     */
    public final void checkAndRequest(boolean shouldIntercept) {
        //第一次进入的时候 shouldIntercept为true
        BiCallback<String, PermissionBatch.PermissionState> stateListener = (!firstRequest || !shouldIntercept) ?
                (permission, state) -> {
                    if (state == PermissionBatch.PermissionState.GRANTED) {
                        //已经授权
                        if (KakaUtils.isNotNull(permissionListener)) {
                            permissionListener.onShow();
                        }
                    } else if (!hasRationale && KakaUtils.isNotNull(permissionListener)) {
                        permissionListener.onResult(state == PermissionBatch.PermissionState.DENIED_FOREVER);
                    }
                } : null;

        // canShowRationale is true only on that same first intercepted check, which makes every
        // ungranted permission count as DENIED.
        PermissionRequestFragment.PermissionBatch batch = new PermissionRequestFragment.PermissionBatch(getActivity(), permissions, firstRequest && shouldIntercept, stateListener);

        // Switches on the ordinal, so 0, 1 and 2 are GRANTED, DENIED and DENIED_FOREVER in enum
        // order.
        switch (batch.status.ordinal()) {
            case 0:
                finishWithResult(true, FinishReason.Null);
                break;
            case 1:
                if (shouldIntercept) {
                    //第一次进来
                    showRationaleOrRequest(batch, retry);
                } else {
                    // After a system result, askable permissions are offered again through the
                    // rationale only when hasRationale is set; otherwise the request ends as
                    // failed.
                    if (hasRationale) {
                        showRationaleOrRequest(batch, true);
                    } else {
                        finishWithResult(false, FinishReason.Unknown);
                    }
                }
                break;
            case 2:
                if (KakaUtils.isNotNull(permissionListener)) {
                    // onResult(true) is sent only when toRequest holds a permission not yet
                    // stored, and those permissions are then recorded; e.g. stored {CAMERA} with
                    // toRequest {CAMERA} sends nothing, while toRequest {CAMERA, RECORD_AUDIO}
                    // sends it and stores both.
                    if (!((HashSet<String>) deniedTrack.get()).containsAll(batch.toRequest)) {
                        permissionListener.onResult(true);
                        HashSet<String> deniedPermissions = (HashSet<String>) deniedTrack.get();
                        deniedPermissions.addAll(batch.toRequest);
                        deniedTrack.set(deniedPermissions);
                    }
                }

                // Groups of the permanently denied permissions, shown one per row in the settings
                // dialog.
                Set<String> groups = batch.foreverGroups;
                if (KakaUtils.isNotNull(popup)) {
                    popup.show();
                } else {
                    //展示权限弹框
                    ListView view = new ListView(getActivity());
                    int padding = DensityUtils.toPx(20.0F);
                    // The bottom padding is twice the side and top padding.
                    view.setPadding(padding, padding, padding, padding * 2);
                    view.setDivider(null);
                    PermissionAdapter adapter = new PermissionAdapter(getActivity(), groups);
                    view.setAdapter(adapter);
                    PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
                    int titleRes = this.titleRes == 0 ? com.lanredor.kaka.R.string.permission_title_default : this.titleRes;
                    builder.title = builder.context.getString(titleRes);
                    builder.customView = view;
                    // The settings button reports the click, opens the app settings while an
                    // activity is attached, and ends the request as failed with GoToSettingPage.
                    Runnable positiveRunnable = () -> {
                        if (KakaUtils.isNotNull(settingListener)) {
                            settingListener.allowClick();
                        }

                        if (KakaUtils.isNotNull(getActivity())) {
                            GotoUtil.openAppSettings(getActivity());
                        }

                        finishWithResult(false, FinishReason.GoToSettingPage);
                    };
                    builder.positiveText = builder.context.getString(com.lanredor.kaka.R.string.permission_go_settings);
                    builder.positiveListener = positiveRunnable;
                    // Cancelling is allowed only with showSettingsButton and is reported the same
                    // way as the cancel button.
                    builder.cancelable = showSettingsButton;
                    builder.cancelListener = dialogInterface -> {
                        finishWithResult(false, FinishReason.PermissionCancelForSetting);
                        if (KakaUtils.isNotNull(settingListener)) {
                            settingListener.denyClick();
                        }
                    };
                    if (showSettingsButton) {
                        Runnable negativeRunnable = () -> {
                            finishWithResult(false, FinishReason.PermissionCancelForSetting);
                            if (KakaUtils.isNotNull(settingListener)) {
                                settingListener.denyClick();
                            }
                        };
                        builder.negativeText = builder.context.getString(com.lanredor.kaka.R.string.permission_cancel);
                        builder.negativeListener = negativeRunnable;
                    }

                    builder.dialog = new PopupDialog(builder);
                    builder.dialog.show();
                    if (KakaUtils.isNotNull(settingListener)) {
                        settingListener.settingDlgShow();
                    }
                }
        }

    }

    /**
     * Hides the hint bubble if its window is still showing, reports result and reason to callback,
     * then removes this fragment. It relies on pushBubbleState having been created in
     * onActivityCreated. commitAllowingStateLoss lets the removal go through even after the host
     * has saved its state.
     */
    public final void finishWithResult(boolean result, FinishReason reason) {
        PermissionDialog bubbleState = this.pushBubbleState;
        SimplePushBubble bubble = bubbleState.bubble;
        if (bubble != null) {
            SimplePushBubble.BubbleWindow window = bubble.window;
            if (window != null && window.isShowing()) {
                window.hide(window.content);
            }
        }
        // Cleared even when no window was showing, because showRationaleOrRequest shows a new
        // bubble only while this is null.
        bubbleState.bubble = null;

        if (KakaUtils.isNotNull(callback)) {
            callback.onResult(result, reason);
        }

        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

    }

    /**
     * Either explains the askable groups in a dialog before requesting, or requests at once with a
     * hint bubble. The dialog path needs canShowRationale and known icons for every rationale
     * group name; its positive button fires the system request for toRequest, whose answer returns
     * through onRequestPermissionsResult.
     */
    public final void showRationaleOrRequest(PermissionBatch batch, boolean canShowRationale) {
        //可以解释且分组有对应图标时先弹解释框，否则直接申请权限
        if (canShowRationale && PermissionListAdapter.hasKnownIcons(batch.rationaleGroupNames)) {
            if (KakaUtils.isNotNull(permissionListener)) {
                // Tells the listener the permissions are not permanently denied before the
                // explanation appears.
                permissionListener.onResult(false);
            }

            Set<String> rationaleNames = batch.rationaleGroupNames;
            Set<String> toRequest = batch.toRequest;
            if (!rationaleNames.isEmpty()) {
                PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
                int icon;
                int title;
                String info;
                // With one group, the icon and title come from lookups keyed by the group name,
                // falling back to the default icon and title when the group is missing from those
                // maps.
                if (rationaleNames.size() == 1) {
                    //如果只有一个
                    info = rationaleNames.iterator().next();
                    Integer titleRes = PermissionListAdapter.icons.get(info);
                    Integer permissionTitle = PermissionListAdapter.titles.get(info);
                    icon = titleRes == null ? com.lanredor.kaka.R.drawable.ic_permission_default : titleRes;
                    title = permissionTitle == null ? com.lanredor.kaka.R.string.permission_request_title : permissionTitle;
                    builder.iconRes = icon;
                    builder.title = builder.context.getString(title);
                    builder.message = PermissionRequests.getPermissionDescription(info);
                } else {
                    //超过一个的权限申请就会走这个
                    LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(com.lanredor.kaka.R.layout.permission_dialog, null);
                    TextView titleView = layout.findViewById(R.id.title);
                    titleView.setText(com.lanredor.kaka.R.string.permission_title_default);
                    // The style argument 1 is Typeface.BOLD.
                    titleView.setTypeface(TextStyleHelper.getTypeface(3), 1);
                    ListView view = new ListView(getActivity());
                    view.setDivider(null);
                    PermissionListAdapter adapter = new PermissionListAdapter(getActivity(), rationaleNames);
                    view.setAdapter(adapter);
                    layout.addView(view);
                    builder.customView = layout;
                }

                Runnable runnable = () -> {
                    if (KakaUtils.isNotNull(rationaleListener)) {
                        rationaleListener.allowClick();
                    }

                    // Request code 0 is never inspected; onRequestPermissionsResult just re-checks
                    // the state.
                    FragmentCompat.requestPermissions(this, (String[]) toRequest.toArray(new String[0]), 0);
                };
                // This button uses the permission_go_settings label, like the settings dialog, but
                // it requests the permissions in place.
                builder.positiveText = builder.context.getString(com.lanredor.kaka.R.string.permission_go_settings);
                builder.positiveListener = runnable;
                builder.cancelable = showSettingsButton;
                // Dismissing the explanation ends the request as failed with
                // PermissionCancelForRequest.
                builder.cancelListener = dialog -> {
                    finishWithResult(false, FinishReason.PermissionCancelForRequest);
                    if (KakaUtils.isNotNull(rationaleListener)) {
                        rationaleListener.denyClick();
                    }

                };
                if (showSettingsButton) {
                    Runnable runnable2 = () -> {
                        finishWithResult(false, FinishReason.PermissionCancelForRequest);
                        if (KakaUtils.isNotNull(rationaleListener)) {
                            rationaleListener.denyClick();
                        }

                    };
                    builder.negativeText = builder.context.getString(com.lanredor.kaka.R.string.permission_cancel);
                    builder.negativeListener = runnable2;
                }

                PopupDialog dialog1 = new PopupDialog(builder);
                dialog1.show();
                if (KakaUtils.isNotNull(rationaleListener)) {
                    rationaleListener.rationaleShow();
                }
            }
        } else {
            // On the direct path the listener gets onDismiss before the system dialog is
            // requested.
            if (KakaUtils.isNotNull(permissionListener)) {
                permissionListener.onDismiss();
            }

            //为第一个未授权且有提示信息的权限展示气泡
            PermissionDialog bubbleState = this.pushBubbleState;
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && bubbleState.bubble == null) {
                // Scans the list given at creation, not toRequest, and skips permissions granted
                // by now; the first one whose group has an entry in permissionInfos supplies the
                // bubble text.
                List<String> requested = bubbleState.permissions;
                PermissionDialog.PermissionInfo bubbleInfo = null;
                if (requested != null) {
                    for (String permission : requested) {
                        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                            continue;
                        }
                        List<String> key = CollectionUtil.findFirst(PermissionDialog.permissionInfos.keySet(), group -> PermissionDialog.containsPermission(permission, group));
                        if (key != null) {
                            bubbleInfo = PermissionDialog.permissionInfos.get(key);
                            break;
                        }
                    }
                }
                if (bubbleInfo != null) {
                    View view = LayoutInflater.from(activity).inflate(com.lanredor.kaka.R.layout.permission_bubble, null);
                    ((VIcon) view.findViewById(R.id.icon)).setImageResource(bubbleInfo.iconRes);
                    ((VText) view.findViewById(R.id.title)).setText(bubbleInfo.titleRes);
                    ((VText) view.findViewById(com.lanredor.kaka.R.id.permission_description)).setText(bubbleInfo.messageRes);
                    // Posted to the main handler, so the bubble is shown after this call returns,
                    // next to the system dialog requested below.
                    Runnable runnable = () -> bubbleState.showBubble(activity, view);
                    ThreadDispatcher.mainHandler.post(runnable);
                }
            }
            // Requests all of toRequest, which includes any permanently denied permissions that
            // sit in the same batch as askable ones.
            FragmentCompat.requestPermissions(this, batch.toRequest.toArray(new String[0]), 0);
        }

    }

    /**
     * The bubble state is built first, because finishWithResult reads it even on the
     * null-permissions path.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pushBubbleState = new PermissionDialog(permissions);
        if (permissions == null) {
            finishWithResult(false, FinishReason.Unknown);
        } else {
            checkAndRequest(true);
        }

    }

    /**
     * Ignores the request code and both arrays and re-checks the live state with shouldIntercept
     * false, which chooses between finishing, showing the rationale again and the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        checkAndRequest(false);
    }

    /**
     * Each of these lifecycle overrides calls super and then forwards the event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    static {
        // deniedTrack persists a string set under permission_denied_track and defaults to empty. A
        // permission missing from groupPermissions keeps the group the package manager reports.
        deniedTrack = new StringSetPreference("permission_denied_track", new HashSet<>());
        groupPermissions = new HashMap<>();
        groupPermissions.put("android.permission-group.ACTIVITY_RECOGNITION", CollectionUtil.listOf("android.permission.ACTIVITY_RECOGNITION"));
        groupPermissions.put("android.permission-group.CALENDAR", CollectionUtil.listOf("android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"));
        groupPermissions.put("android.permission-group.CALL_LOG", CollectionUtil.listOf("android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"));
        groupPermissions.put("android.permission-group.CAMERA", CollectionUtil.listOf("android.permission.CAMERA"));
        groupPermissions.put("android.permission-group.CONTACTS", CollectionUtil.listOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"));
        groupPermissions.put("android.permission-group.LOCATION", CollectionUtil.listOf("android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_MEDIA_LOCATION"));
        groupPermissions.put("android.permission-group.MICROPHONE", CollectionUtil.listOf("android.permission.RECORD_AUDIO"));
        groupPermissions.put("android.permission-group.SENSORS", CollectionUtil.listOf("android.permission.BODY_SENSORS"));
        groupPermissions.put("android.permission-group.PHONE", CollectionUtil.listOf("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "com.android.voicemail.permission.ADD_VOICEMAIL", "android.permission.USE_SIP", "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.READ_PHONE_NUMBERS", "android.permission.ACCEPT_HANDOVER", "android.permission.ANSWER_PHONE_CALLS"));
        groupPermissions.put("android.permission-group.SMS", CollectionUtil.listOf("android.permission.READ_SMS", "android.permission.RECEIVE_MMS", "android.permission.RECEIVE_SMS", "android.permission.SEND_SMS", "android.permission.RECEIVE_WAP_PUSH"));
        groupPermissions.put("android.permission-group.STORAGE", CollectionUtil.listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"));
    }


    /**
     * A snapshot of one check that sorts each permission into granted, askable (deniedRationale)
     * or permanently denied, keeps the matching group sets, and derives an overall status. The
     * insertion-ordered sets keep the caller's order and drop duplicates.
     */
    public static class PermissionBatch {
        public final Set<String> requested;
        public final Set<String> grantedPermissions;
        public final Set<String> toRequest;
        public final Set<String> deniedRationale;
        public final Set<String> deniedForever;
        public final Set<String> grantedGroups;
        public final Set<String> rationaleGroups;
        public final Set<String> rationaleGroupNames;
        public final Set<String> foreverGroups;
        public final PermissionBatch.PermissionState status;

        /**
         * For an ungranted permission, canShowRationale forces DENIED without asking the system.
         * Otherwise a true rationale answer means DENIED and a false one means DENIED_FOREVER. The
         * listener, if given, hears each state as it is decided, once per list entry.
         */
        public PermissionBatch(Activity context, List<String> permissions, boolean canShowRationale, @Nullable BiCallback<String, PermissionBatch.PermissionState> stateListener) {
            this.requested = new LinkedHashSet<>();
            this.grantedPermissions = new LinkedHashSet<>();
            this.toRequest = new LinkedHashSet<>();
            this.deniedRationale = new LinkedHashSet<>();
            this.deniedForever = new LinkedHashSet<>();
            this.grantedGroups = new LinkedHashSet<>();
            this.rationaleGroups = new LinkedHashSet<>();
            this.rationaleGroupNames = new LinkedHashSet<>();
            this.foreverGroups = new LinkedHashSet<>();
            // Null input counts as all granted with every set empty; an empty list reaches the
            // same status below.
            if (permissions == null) {
                this.status = PermissionBatch.PermissionState.GRANTED;
            } else {
                CollectionUtil.forEach(permissions, permission -> {
                    String groupName = getPermissionGroup(context, permission);
                    requested.add(permission);
                    //直接判断是否授权
                    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                        //如果授权
                        grantedPermissions.add(permission);
                        grantedGroups.add(groupName);
                        if (KakaUtils.isNotNull(stateListener)) {//已经同意授权了
                            stateListener.accept(permission, PermissionBatch.PermissionState.GRANTED);
                        }
                    } else if (canShowRationale) {
                        //第一次请求权限 canShowRationale = true
                        deniedRationale.add(permission);
                        rationaleGroupNames.add(groupName);
                        if (KakaUtils.isNotNull(stateListener)) {
                            stateListener.accept(permission, PermissionBatch.PermissionState.DENIED);
                        }
                    } else {
                        // Before any request the system reports no rationale, so this query is
                        // used only after the first check, where false is read as permanently
                        // denied.
                        boolean denied = ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
                        if (denied) {
                            //拒绝一次第二次请求的时候
                            deniedRationale.add(permission);
                            rationaleGroupNames.add(groupName);
                            if (KakaUtils.isNotNull(stateListener)) {
                                stateListener.accept(permission, PermissionBatch.PermissionState.DENIED);
                            }
                        } else {
                            //永久拒绝掉了
                            deniedForever.add(permission);
                            foreverGroups.add(groupName);
                            if (KakaUtils.isNotNull(stateListener)) {
                                stateListener.accept(permission, PermissionBatch.PermissionState.DENIED_FOREVER);
                            }
                        }
                    }

                });
                // Askable permissions come first in toRequest, then the permanently denied ones;
                // rationaleGroups is the matching union of their groups.
                toRequest.addAll(deniedRationale);
                toRequest.addAll(deniedForever);
                rationaleGroups.addAll(rationaleGroupNames);
                rationaleGroups.addAll(foreverGroups);
                // Any askable permission makes the batch DENIED even if others are permanently
                // denied; e.g. CAMERA granted, RECORD_AUDIO with a rationale and READ_SMS without
                // one gives DENIED with toRequest [RECORD_AUDIO, READ_SMS].
                if (deniedRationale.isEmpty()) {
                    if (deniedForever.isEmpty()) {
                        this.status = PermissionBatch.PermissionState.GRANTED;
                    } else {
                        this.status = PermissionBatch.PermissionState.DENIED_FOREVER;
                    }
                } else {
                    this.status = PermissionBatch.PermissionState.DENIED;
                }

            }
        }

        /**
         * checkAndRequest switches on the ordinal, so the declaration order GRANTED, DENIED,
         * DENIED_FOREVER must stay.
         */
        public enum PermissionState {
            GRANTED,
            DENIED,
            DENIED_FOREVER;

            private PermissionState() {
            }
        }
    }
}
