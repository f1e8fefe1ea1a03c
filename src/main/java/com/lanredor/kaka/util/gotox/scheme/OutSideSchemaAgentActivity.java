/*
 * Takes intents from outside the app, reports a push click when the intent carries a "notify" JSON
 * extra, and then routes by login state. With no logged-in user it starts SplashActivity as a new,
 * cleared task and returns. With a logged-in user it checks the running tasks for one whose base
 * activity is MainFeedActivity, and starts SplashActivity first if there is none. It then hands
 * the incoming intent to GotoUtil.handleIncomingIntent after 1000 ms and finishes. While it lives,
 * the activity only shows a black full-screen layout and fades in and out.
 */
package com.lanredor.kaka.util.gotox.scheme;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import app.util.KakaUtils;
import app.storage.CachedPreference;
import app.util3.AppHolder;
import app.util3.GsonUtils;
import app.util3.ThreadDispatcher;
import app.core.nav.GotoUtil;
import f.b.a.r0.h1.login.UserInfoCache;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.network.User;
import com.galravan.photon.push.PhotonPushManager;
import com.galravan.photon.push.notification.MoNotify;

import java.util.List;

/**
 * 承接外部app的调用：未登录时跳到启动页；已登录时若MainFeedActivity不在任务栈中则先打开启动页，
 * 最后延迟切到目标页
 */
public class OutSideSchemaAgentActivity extends AppCompatActivity {

  public CachedPreference<User> userCache;

  @SuppressLint("ResourceType")
  @Override
  public void finish() {
    // The exit animation is overridden after super.finish(), so this activity fades out and the
    // activity below gets no animation.
    super.finish();

    overridePendingTransition(0, com.lanredor.kaka.R.anim.fade_out);
  }


  @SuppressLint("ResourceType")
  @SuppressWarnings("deprecation")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 设置透明状态栏
    Window window = getWindow();
    int statusBarColor = KakaUtils.getColorCompat(R.color.transparent);
    if (window != null) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // A blend ratio of 0 returns the first color unchanged, so the status bar gets the
      // transparent color as is.
      window.setStatusBarColor(ColorUtils.blendARGB(statusBarColor, 0x000000, 0));
      // Lets content draw under the status and navigation bars and asks for dark status bar icons.
      window.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
    overridePendingTransition(com.lanredor.kaka.R.anim.fade_in, com.lanredor.kaka.R.anim.anim_hold);

    // 设置背景为黑
    LinearLayout rootLayout = new LinearLayout(this);
    rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    rootLayout.setBackgroundColor(0xFF000000);
    setContentView(rootLayout);

    // 上报
    Intent intent = getIntent();
    // The push click is reported before the login check, so it is reported for logged-out users
    // too.
    if (intent != null) {
      String moJson = intent.getStringExtra("notify");
      if (moJson != null) {
        MoNotify moNotify = GsonUtils.fromJson(moJson, MoNotify.class);
        PhotonPushManager.getInstance().onPushClick(moNotify);
      }
    }
    if (intent == null) {
      finish();
      return;
    }
    // The cache is created only when nothing has set the public field beforehand.
    if (userCache == null) {
      userCache = new UserInfoCache(this, "Login_User", new User());
    }
    User user = userCache.get();
    // Logged in means a non-null user with a non-empty uid.
    boolean isLogin = user != null && !TextUtils.isEmpty(user.getUid());
    if (!isLogin) {
      Intent jump = new Intent(OutSideSchemaAgentActivity.this, SplashActivity.class);
      jump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // addFlags keeps the flag set just above, so the result is NEW_TASK plus the incoming
      // intent's flags plus CLEAR_TASK.
      jump.addFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(jump);
      return;
    }
    // 利用 ActivityManager.RunningTaskInfo 判断 MainFeedActivity 是否已在任务栈中
    boolean mainActivityHasAddToStack = false;
    // If MainFeedActivity cannot be resolved, the flag stays false and the splash page is started.
    ComponentName mainActivityComponentName = new Intent(OutSideSchemaAgentActivity.this, MainFeedActivity.class).resolveActivity(getPackageManager());
    if (mainActivityComponentName != null) {
      ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
      // Only the first 10 tasks are checked, and a task matches only when MainFeedActivity is its
      // base (root) activity.
      List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);
      ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(0);
      int count = runningTaskInfos.get(0).numActivities;
      for (ActivityManager.RunningTaskInfo task : runningTaskInfos) {
        if (task.baseActivity.equals(mainActivityComponentName)) {
          mainActivityHasAddToStack = true;
          break;
        }
      }
    }
    // The splash page is started first so that the target page, opened later, sits on top of it.
    if (!mainActivityHasAddToStack) {
      Intent jump = new Intent(OutSideSchemaAgentActivity.this, SplashActivity.class);
      jump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(jump);
    }
    // 延迟启动目标页
    ThreadDispatcher.runDelayed(AppHolder.getApplication(), () -> GotoUtil.handleIncomingIntent(intent), 1000);
    finish();
  }


}
