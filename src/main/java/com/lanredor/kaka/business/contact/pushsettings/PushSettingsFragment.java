/*
 * Bottom sheet for the user's push notification settings, with four switches for comment,
 * torrilio, friend moment and friend request notifications. onCreateView binds the views, sends a
 * test push on request, opens a support web page and loads the saved settings from the server into
 * the switches. The switch listeners are attached only after that load. submitPushSettings sends
 * the state of all four switches back in one request. onResume checks the notification permission
 * each time the sheet resumes, and turns the switches and extra views on or off to match.
 */
package com.lanredor.kaka.business.contact.pushsettings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.util.KakaUtils;
import app.contact.push.PushSettingsChangeListener;
import app.contact.push.PushSettingsCheckListener;
import app.contact.push.PushSettingsSwitchListener;
import app.contact.push.PushSettingsToggleListener;
import app.util3.DebounceClickListener;
import app.util3.ToastUtils;
import app.core.nav.GotoUtil;
import app.rx.RxSchedulers;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.contact.ContactPureResponse;
import com.lanredor.kaka.network.exception.ExceptionUtil;
import com.lanredor.kaka.widgets.BaseBottomSheetFragment;
import com.hjq.permissions.XXPermissions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Arrays;

public class PushSettingsFragment extends BaseBottomSheetFragment {

    /**
     * Bound in onCreateView; submitPushSettings reads the four switches through these fields,
     * which is why they are reachable from outside an instance method.
     */
    public TextView statusText;
    public ImageView arrowImage;
    public SwitchCompat commentSwitch;
    public SwitchCompat friendMomentSwitch;
    public SwitchCompat friendRequestSwitch;
    public SwitchCompat torrilioSwitch;
    public TextView testPushText;
    public TextView supportLinkText;

    @Override
    public int getPeekHeight() {
        // The peek height is the full screen height, so the sheet opens at its full size.
        return KakaUtils.getScreenHeight();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_settings, container, false);

        commentSwitch = view.findViewById(R.id.tvComment);
        torrilioSwitch = view.findViewById(R.id.tvTorrilio);
        friendMomentSwitch = view.findViewById(R.id.tvFriendMoment);
        friendRequestSwitch = view.findViewById(R.id.tvFriendRequest);

        statusText = view.findViewById(R.id.status_text);
        arrowImage = view.findViewById(R.id.arrow_image);

        view.findViewById(R.id.cancel).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                hide();
            }
        });

        // Sets the first status text from the permission check; onResume runs after this and sets
        // the text again, so in the not-granted case its empty text replaces the value set here.
        if (XXPermissions.isGranted(getContext(), "android.permission.NOTIFICATION_SERVICE")) {
            statusText.setText("已开启");
        } else {
            statusText.setText("去开启>");
        }

        // The whole settings row, the status text and the arrow share one handler, so a tap on any
        // of them opens app settings when permission is missing.
        KakaUtils.setClickCallbacks(
                Arrays.asList(new View[]{
                        view.findViewById(R.id.setting_item_panel),
                        statusText,
                        arrowImage}),
                this::onNotificationSettingClick);

        testPushText = view.findViewById(R.id.test_push_text);
        testPushText.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // Asks the server to send a test push; nothing is shown on success, and a non-zero
                // error code shows the server message or a fallback text when that message is
                // empty.
                NetServices.getKaServerApi().testSystemPush()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(pureResponse -> {
                            int ecode = pureResponse.getEc();
                            if (ecode != 0) {
                                String message = pureResponse.getEm();
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误";
                                }
                                ToastUtils.showToast(message);
                            }
                        }, exception -> ToastUtils.showToast(ExceptionUtil.parseException(exception)));
            }
        });

        supportLinkText = view.findViewById(R.id.support_link_text);

        String text = KakaUtils.getStringById(R.string.contact_settings_link);
        Spannable spanText = new SpannableString(text);
        // Colours every character except the last five and underlines only the last five; for a
        // 20-character string the colour covers 0 to 15 and the underline 15 to 20. The string
        // resource must have at least five characters, or the span bounds become invalid.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                0, spanText.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new UnderlineSpan(),
                text.length() - 5, text.length(), 0);
        supportLinkText.setText(spanText);
        supportLinkText.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                GotoUtil.openWebPage(getActivity(), "https://support.qq.com/product/000000");
            }
        });

        // Loads the saved settings into applyPushSettings; errors show a toast, and the completion
        // callback does nothing.
        NetServices.getKaServerApi().getPushSettings()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::applyPushSettings,
                        exception -> ToastUtils.showToast(ExceptionUtil.parseException(exception)),
                        () -> {

                        });
        return view;
    }

    /**
     * Each of the four keys must be present and hold a boxed Double, or the cast throws; any value
     * above zero counts as on, so 1.0 checks a switch and 0.0 clears it.
     */
    public void applyPushSettings(ContactPureResponse pure) {
        if (pure.getEc() == 0) {
            double comment = (double) pure.getData().get("comment");
            double torrilio = (double) pure.getData().get("torrilio");
            double friendMoment = (double) pure.getData().get("friend_moment");
            double friendRequest = (double) pure.getData().get("friend_request");
            commentSwitch.setChecked(comment > 0);
            torrilioSwitch.setChecked(torrilio > 0);
            friendMomentSwitch.setChecked(friendMoment > 0);
            friendRequestSwitch.setChecked(friendRequest > 0);
        } else {
            // On a server error the switches keep their layout defaults, but the listeners below
            // are still attached.
            String message = pure.getEm();
            if (TextUtils.isEmpty(message)) {
                message = getResources().getString(R.string.network_error);
            }
            ToastUtils.showToast(message);
        }
        // The listeners are attached only after the loaded states are set, so the setChecked calls
        // above do not reach them.
        commentSwitch.setOnCheckedChangeListener(new PushSettingsToggleListener(this));
        torrilioSwitch.setOnCheckedChangeListener(new PushSettingsSwitchListener(this));
        friendMomentSwitch.setOnCheckedChangeListener(new PushSettingsCheckListener(this));
        friendRequestSwitch.setOnCheckedChangeListener(new PushSettingsChangeListener(this));
    }

    /**
     * Sends all four switch states in one request, in the order comment, friend moment, friend
     * request, torrilio, each as 1 or 0.
     */
    public static void submitPushSettings(PushSettingsFragment fragment) {
        NetServices.getKaServerApi()
                .updatePushSettings(fragment.commentSwitch.isChecked() ? 1 : 0,
                        fragment.friendMomentSwitch.isChecked() ? 1 : 0,
                        fragment.friendRequestSwitch.isChecked() ? 1 : 0,
                        fragment.torrilioSwitch.isChecked() ? 1 : 0)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(pureResponse -> {
                            // Only a non-zero code is reported, as a toast. The switches are not
                            // reset, so a rejected update leaves them showing the new state.
                            if (pureResponse.getEc() != 0) {
                                String message = pureResponse.getEm();
                                if (TextUtils.isEmpty(message)) {
                                    message = fragment.getResources().getString(R.string.network_error);
                                }
                                ToastUtils.showToast(message);
                            }
                        },
                        exception -> ToastUtils.showToast(ExceptionUtil.parseException(exception)),
                        () -> {

                        });
    }

    /**
     * When permission is already granted the tap does nothing; otherwise the user is sent to app
     * settings, and onResume picks up the new state on return.
     */
    public void onNotificationSettingClick(View view) {
        if (!XXPermissions.isGranted(getContext(), "android.permission.NOTIFICATION_SERVICE")) {
            GotoUtil.openAppSettings(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Granted: the arrow is hidden, the switches are enabled, and the test push and support
        // link are shown. Not granted: the arrow is shown, the switches are disabled, and both
        // views become INVISIBLE, so they keep their space in the layout. Each visibility change
        // is paired with a VdsAgent call that reports the same value.
        if (XXPermissions.isGranted(getContext(), "android.permission.NOTIFICATION_SERVICE")) {
            statusText.setText("已开启");
            arrowImage.setVisibility(View.GONE);
            commentSwitch.setEnabled(true);
            torrilioSwitch.setEnabled(true);
            friendMomentSwitch.setEnabled(true);
            friendRequestSwitch.setEnabled(true);
            supportLinkText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(supportLinkText, View.VISIBLE);
            testPushText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(testPushText, View.VISIBLE);
            torrilioSwitch.setEnabled(true);
            torrilioSwitch.setEnabled(true);
            torrilioSwitch.setEnabled(true);
            friendMomentSwitch.setEnabled(true);
            friendMomentSwitch.setEnabled(true);
            friendRequestSwitch.setEnabled(true);
            friendRequestSwitch.setEnabled(true);
        } else {
            statusText.setText("");
            arrowImage.setVisibility(View.VISIBLE);
            commentSwitch.setEnabled(false);
            torrilioSwitch.setEnabled(false);
            friendMomentSwitch.setEnabled(false);
            friendRequestSwitch.setEnabled(false);
            supportLinkText.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(supportLinkText, View.INVISIBLE);
            testPushText.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(testPushText, View.INVISIBLE);
            torrilioSwitch.setEnabled(false);
            torrilioSwitch.setEnabled(false);
            torrilioSwitch.setEnabled(false);
            friendMomentSwitch.setEnabled(false);
            friendMomentSwitch.setEnabled(false);
            friendRequestSwitch.setEnabled(false);
            friendRequestSwitch.setEnabled(false);
        }
    }

    @Override
    public int getLayoutResId() {
        // The same layout onCreateView inflates directly.
        return R.layout.fragment_push_settings;
    }
}
