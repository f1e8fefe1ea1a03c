/*
 * Shows a screen asking the user to turn notifications back on, with one button that opens this
 * app's system settings page and one that closes the screen. Each time the screen resumes it
 * checks whether notifications are enabled and closes itself once they are.
 */
package com.lanredor.kaka.guide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.R;

import app.util.KakaUtils;

/**
 * 重新打开推送引导,不应该再使用
 */
@Deprecated
public class ReopenPushGuideActivity extends FragmentActivity implements View.OnClickListener {

  public Button settingsButton;
  public Button closeButton;
  public ImageView illustration;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reopen_push_guide);

    settingsButton = findViewById(R.id.settingsButton);
    closeButton = findViewById(R.id.closeButton);
    illustration = findViewById(R.id.illustration);

    settingsButton.setOnClickListener(this);
    closeButton.setOnClickListener(this);

    illustration.setImageResource(R.drawable.focus_push_guide_2);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.settingsButton:
        // Opens the app details page for this package, built from getPackageName, in a new task.
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
        myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(myAppSettings);
        startActivity(myAppSettings);
        break;
      case R.id.closeButton:
        finish();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // This also runs on the first display, so the screen closes at once if notifications are
    // already enabled.
    if (KakaUtils.isNotificationEnabled(this))
      finish();
  }
}
