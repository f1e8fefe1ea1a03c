/*
 * Singleton that sets up push delivery and shows push messages as system notifications. init2 runs
 * once per instance: it creates three notification channels, initialises the push SDK with a
 * receiver and registers for a token. When the SDK reports a token, registerTokenIfNeeded uploads
 * it once notifications are enabled and the user is logged in, and sets the user's uid as alias;
 * tokenRegistered blocks repeat uploads until a failure clears it. For messages with an icon URL,
 * the image is loaded on an IO thread. showNotification then posts the goto value on an event bus,
 * builds the notification with a click target and updates the badge.
 */
package app.session;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.util.KakaUtils;
import app.util.process.AppProcessUtils;
import app.util3.GsonUtils;
import app.util6.StringUtils;
import app.badge.BadgeManager;
import app.model.comment.ActionArgs;
import app.util3.NotificationUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.push.NotificationClickReceiver;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.contact.ContactPureResponse;
import com.lanredor.kaka.util.gotox.scheme.OutSideSchemaAgentActivity;
import com.galravan.photon.push.PhotonPushManager;
import com.galravan.photon.push.PushMessageReceiver;
import com.galravan.photon.push.notification.MoNotify;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * 推送管理器.
 */
public class PushManager {
    /**
     * Set on the first init2 call and never reset, so channel creation and SDK setup happen once
     * per instance.
     */
    public boolean channelsCreated;
    /**
     * Last token the push SDK reported with success status. It is null until then, and an empty
     * token keeps registerTokenIfNeeded from uploading.
     */
    public String pushToken;

    /**
     * True from the moment an upload starts. It goes back to false only on a nonzero ec or an
     * upload error, which lets a later call retry.
     */
    public boolean tokenRegistered;

    /**
     * Private, so Core.INSTANCE is the only instance.
     */
    private PushManager() {
    }

    /**
     * 注册通知Token,如果条件合适的话.
     * 包含检查的内容
     * 1. 是否有通知权限
     * 2. Token是否上传成功过
     * 3. 用户是否登录?
     */
    public void registerTokenIfNeeded() {
        // A failed check returns without touching tokenRegistered, so a later call checks again.
        // While tokenRegistered is true, a newly reported token is stored but not uploaded.
        if (!TextUtils.isEmpty(pushToken) && !tokenRegistered) {
            if (!NotificationUtils.isNotificationEnabled(AppProcessUtils.appContext, true)) {
                return;
            }
            if (!App.instance.isLoggedIn()) {
                return;
            }
            // Set before the upload to block repeat sends; reset when the server answers with
            // a nonzero ec or the upload fails.
            tokenRegistered = true;
            // The upload runs through the shared scheduler transformer. The alias below is set
            // right away, without waiting for the upload's result.
            NetServices.getKaServerApi().pushToken(pushToken)
                .compose(app.rx.RxSchedulers.applySchedulers()).subscribe(this::onPushTokenUploaded,
                throwable -> {
                    tokenRegistered = false;
                });
            PhotonPushManager.getInstance().setAlias(
                App.instance.getUser().getUid());
        }
    }

    /**
     * Success path of the upload: any nonzero ec counts as failure and reopens registration.
     */
    public void onPushTokenUploaded(ContactPureResponse response) {
        if (response.getEc() != 0) {
            tokenRegistered = false;
        }
    }

    /**
     * 根据定义的NotificationChannel类创建渠道,渠道必须在show之前设定到系统里.
     */
    public final void createNotificationChannel(Context context, String channelId, String channelName,
        String channelDesc, int importance, int soundId) {
        //Android 8.0开始需要主动创建channel
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager manager = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager, channel creation is skipped silently.
        if (manager == null) {
            return;
        }

        NotificationChannel oldChannel = manager.getNotificationChannel(channelId);
        // Only the description is compared, so a changed name, importance or sound alone does not
        // cause the channel to be recreated.
        if (oldChannel != null) {
            if (channelDesc.contentEquals(oldChannel.getDescription())) {
                return; // 不需要重新创建
            }
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDesc);
        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
        channel.enableVibration(true);
        // Vibration pattern in milliseconds: wait 50, then vibrate 100.
        channel.setVibrationPattern(new long[] {50, 100});
        // A soundId of -1 selects the system default notification sound. Any other value is a raw
        // resource id turned into an android.resource URI under this package, e.g. R.raw.flash for
        // the flash channel.
        if (soundId == -1) {
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI,
                Notification.AUDIO_ATTRIBUTES_DEFAULT);
        } else {
            channel.setSound(Uri.parse("android.resource://"
                    + KakaUtils.getPackageName2() + "/" + soundId),
                Notification.AUDIO_ATTRIBUTES_DEFAULT);
        }
        manager.createNotificationChannel(channel);
    }

    /**
     * Package name read once at class load; the default channel uses it as its id.
     */
    public static final String packageName = KakaUtils.getPackageName2();

    public void init2(Application application) {
        // Returns at once on any call after the first for this instance.
        if (channelsCreated) {
            return;
        }
        channelsCreated = true;

        //创建默认通道
        createNotificationChannel(application.getApplicationContext(),
            packageName, "\u9ed8\u8ba4\u901a\u77e5",
            "\u9ed8\u8ba4\u4e92\u52a8\u901a\u77e5\u7c7b\u522b", NotificationManager.IMPORTANCE_DEFAULT,
            -1);

        // 创建拍摄开启通知
        createNotificationChannel(application.getApplicationContext(),
            "takephoto_open", "\u62cd\u6444\u5f00\u542f\u901a\u77e5", "\u62cd\u6444\u5f00\u542f\u901a\u77e5\u7c7b\u522b",
            NotificationManager.IMPORTANCE_HIGH, R.raw.takephoto_open);

        // 创建快闪通知
        createNotificationChannel(application.getApplicationContext(),
            "flash", "\u5feb\u95ea\u901a\u77e5", "\u5feb\u95ea\u901a\u77e5\u7c7b\u522b",
            NotificationManager.IMPORTANCE_HIGH, R.raw.flash);

        // Receiver handed to the push SDK. Its callbacks decide how messages are displayed, which
        // vendor channels are enabled and what happens to new tokens.
        PhotonPushManager.getInstance().init(application,
            "YOUR_PHOTON_PUSH_APP_ID", new PushMessageReceiver() {
                @Override
                public boolean onNotificationShow(MoNotify moNotify) {
                    // With an icon URL, the image is fetched off the main thread and the
                    // notification is shown on the main thread by NotificationImageObserver. A
                    // failed fetch still shows it, without the large icon.
                    if (!StringUtils.isEmpty(moNotify.icon)) {
                        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                            // submit().get() blocks, which is why this runs on Schedulers.io(); an
                            // exception thrown here reaches the observer's onError.
                            Bitmap bitmap = KakaUtils.getAppComponent(
                                AppProcessUtils.appContext).asBitmap()
                                .load(moNotify.icon)
                                .submit().get();
                            emitter.onNext(bitmap);
                        })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                new NotificationImageObserver(
                                    application,
                                    moNotify));
                    } else {
                        showNotification(application, moNotify, null);
                    }
                    // Returns true for every message, whether it is shown now or after the image
                    // load.
                    return true;
                }

                @Override
                public boolean onNotificationMessageClicked(MoNotify moNotify) {
                    // Reports the click to the push SDK before the default handling runs.
                    PhotonPushManager.getInstance().onPushClick(moNotify);
                    return super.onNotificationMessageClicked(moNotify);
                }

                // Four vendor push channels are reported as enabled and one as disabled.
                @Override
                public boolean isMiPushOpen() {
                    return true;
                }

                @Override
                public boolean isHuaweiPushOpen() {
                    return true;
                }

                @Override
                public boolean isOppoPushOpen() {
                    return true;
                }

                @Override
                public boolean isVivoPushOpen() {
                    return true;
                }

                @Override
                public boolean isMeizuPushOpen() {
                    return false;
                }

                @Override
                public void onToken(int i, String s, String status) {
                    // Only a token reported with status "success" is kept; any other status leaves
                    // the previous token in place.
                    if (!"success".equals(status)) {
                        return;
                    }
                    pushToken = s;
                    // Storing the token and then calling registerTokenIfNeeded uploads it at once
                    // when permission, login and the registration flag allow.
                    registerTokenIfNeeded();
                }

                @Override
                public void onCommand(int i, int i1, String s) {
                }
            });
        PhotonPushManager.getInstance().register();
    }

    /**
     * Holder class: INSTANCE is created when Core is first loaded, which is on the first
     * getInstance call.
     */
    public static final class Core {
        public static final PushManager INSTANCE = new PushManager();
    }

    public static PushManager getInstance() {
        return Core.INSTANCE;
    }

    /**
     * Builds and posts one notification for a push message. Any exception, such as an unparsable
     * action URI or an intent without extras, is printed and nothing further happens, though steps
     * already done, like the bus post, stay done.
     */
    @SuppressLint({"UnspecifiedImmutableFlag", "LaunchActivityFromNotification"})
    public static void showNotification(Application application, MoNotify moNotify,
        @Nullable Bitmap image) {
        try {
            // Seconds since the epoch, used as both the pending-intent request code and the
            // notification id. Two messages in the same second share an id, so the later one
            // replaces the earlier.
            int requestCode = (int) (System.currentTimeMillis() / 1000);
            // The action string is parsed as an intent URI, and its goto extra drives both the bus
            // event and the click target.
            Intent intent = Intent.parseUri(moNotify.action, 0);
            String goto2 = Objects.requireNonNull(intent.getExtras()).getString("goto");
            // The goto value is posted as ActionArgs, under the class's simple name, when the
            // notification is shown rather than when it is clicked.
            LiveEventBus
                .get(ActionArgs.class.getSimpleName(),
                    ActionArgs.class).post(new ActionArgs(goto2));

            PendingIntent pendingIntent;
            // For one device brand, a click goes to a broadcast receiver that carries the MoNotify
            // itself. Every other brand gets an activity intent with the MoNotify as JSON and a
            // synthetic back stack.
            if (KakaUtils.getBrand().equals("samsung")) {
                Intent targetIntent = new Intent(application.getApplicationContext(),
                    NotificationClickReceiver.class);
                targetIntent.putExtra("goto", goto2);
                targetIntent.putExtra("notify", moNotify);
                //PendingIntent 包装Intent供NotificationManager使用，当发生事件时根据Intent去执行对应动作
                pendingIntent = PendingIntent.getBroadcast(application.getApplicationContext(),
                    requestCode, targetIntent, 0);
            } else {
                // The current activity, when there is one, serves as the intent's context;
                // otherwise the application context is used.
                Context lastActivity = App.instance
                    .activityLifecycleCallbacks
                    .currentActivity;
                if (lastActivity == null) {
                    lastActivity = AppProcessUtils.appContext;
                }
                Intent targetIntent = new Intent(
                    lastActivity, OutSideSchemaAgentActivity.class);
                targetIntent.putExtra("goto", goto2);
                //对于需要上报
                targetIntent.putExtra("notify", GsonUtils.toJson(moNotify));
                //封装pengdingIntent
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(application);
                //添加backStack
                taskStackBuilder.addNextIntentWithParentStack(targetIntent);
                // The notification's own request code keeps its pending intent, and so its target,
                // apart from those of earlier notifications.
                pendingIntent = taskStackBuilder.getPendingIntent(
                    requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

            }

            // A null pending intent aborts before anything is shown or reported to the SDK.
            if (pendingIntent == null) {
                return;
            }

            NotificationManager manager = (NotificationManager)
                application.getSystemService(Context.NOTIFICATION_SERVICE);
            // The show is reported to the push SDK before the notification is built and posted.
            PhotonPushManager.getInstance().onPushShow(moNotify, true);
            // moNotify.channelId must name a channel that already exists, e.g. one created by
            // init2, for the notification to appear on Android 8.0 and later.
            NotificationCompat.Builder builder =
                new NotificationCompat.Builder(
                    application.getApplicationContext(),
                    moNotify.channelId)
                    //通知标题
                    .setContentTitle(moNotify.title)
                    //通知内容
                    .setContentText(moNotify.desc)
                    //表示启用声音，震动，lights 默认启用
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    //点击是否自动关闭
                    .setAutoCancel(true);

            // The large icon is set only when the image loaded; the small icon and colour are
            // always set.
            if (image != null) {
                builder.setLargeIcon(image);
            }

            builder.setSmallIcon(R.drawable.ic_notification_mini);
            builder.setColor(Color.BLACK);
            //将创建好的notification传入notificationManager
            Notification notification = builder.build();
            // Posting with requestCode as the id ties the notification to its pending intent's
            // request code.
            manager.notify(requestCode, notification);
            // The badge is updated only after notify succeeds, with the built notification passed
            // in first.
            BadgeManager.INSTANCE.setNotification(notification);
            BadgeManager.INSTANCE.setBadgeNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
