/*
 * Plays the intro video whose URL comes from the app config, reusing the config cached in
 * AppDataHolder or fetching and caching it first. Once a source is set, the video starts only
 * while the activity is resumed, and the intro is recorded as watched. On-screen controls close
 * the screen, replay after completion, or toggle mute.
 */
package com.lanredor.kaka.guide;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.common.AppConfigData;
import com.lanredor.kaka.network.common.AppConfigResponse;
import com.lanredor.kaka.widgets.video.VideoView;

import app.ui.binding.VideoPlayerBinding;
import app.model.text.TextHolder;
import app.databinding.AppDataHolder;
import app.prefs.AppStores;
import app.util6.StringUtils;

import org.greenrobot.eventbus.EventBus;

import app.rx.RxSchedulers;

public class GuideVideoPlayActivity extends AppCompatActivity {

  /**
   * Opens the screen without a transition animation; any exception from starting it is swallowed,
   * so a failed launch does nothing.
   */
  public static void launch(Activity activity) {
    try {
      Intent intent = new Intent(activity, GuideVideoPlayActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      activity.startActivity(intent);
    } catch (Exception ignored) {
    }
  }

  /**
   * The local user flag and store are updated only when a user is present; the server call is
   * always sent, and both its result and errors are ignored. The event is posted last so listeners
   * can refresh.
   */
  public static void markIntroWatched() {
    if (App.instance.getUser() != null) {
      App.instance.getUser().setUserWatchIntroduceVideo(true);
      AppStores.userStore.updateWatchIntroduceVideo(true);
    }
    NetServices.getKaServerApi()
        .userWatchIntroduceVideo()
        .compose(RxSchedulers.applySchedulers())
        .subscribe(__ -> {
        }, throwable -> {
        });

    EventBus.getDefault().post(new TextHolder("timeline_guide_play_changed"));
  }

  public VideoPlayerBinding binding;
  /**
   * True between onResume and onPause; the prepared listener checks it so a video that finishes
   * preparing in the background does not start playing.
   */
  public boolean resumed;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = VideoPlayerBinding.inflate(getLayoutInflater(), null, false);
    setContentView(binding.getRoot());
    binding.playIcon.setOnClickListener(v -> {
      finish();
    });
    binding.durationText.setOnClickListener(v -> {
      finish();
    });
    binding.titleText.setOnClickListener(v -> {
      binding.videoView.start();
      binding.titleText.setVisibility(View.GONE);
    });

    binding.coverImage.setOnClickListener(v -> {
      // The icon follows the state before the toggle: a muted player shows sound_on and is then
      // unmuted.
      if (binding.videoView.isMuted())
        binding.coverImage.setImageResource(R.drawable.sound_on);
      else
        binding.coverImage.setImageResource(R.drawable.sound_off);
      binding.videoView.setMuted(!binding.videoView.isMuted());
    });

    AppConfigData appConfig = AppDataHolder.instance.config;
    // Without a cached config the video waits for the network reply; a failed request is ignored,
    // leaving the screen without playback.
    if (appConfig == null) {
      NetServices.getKaServerApi()
          .getAppConfig()
          .compose(RxSchedulers.applySchedulers())
          .subscribe(this::onAppConfigLoaded, throwable -> {
          });
    } else {
      playIntroVideo(appConfig.getIntroVideoUrl());
    }
  }

  public final void playIntroVideo(String url) {
    binding.videoView.setRawSource(Uri.parse(url));
    // On completion the close and replay controls are shown again.
    binding.videoView.setOnCompletionListener(mediaPlayer -> {
      binding.durationText.setVisibility(View.VISIBLE);
      binding.titleText.setVisibility(View.VISIBLE);
    });

    try {
      VideoView videoView = binding.videoView;
      MediaPlayer.OnPreparedListener listener = mp -> {
        if (resumed)
          binding.videoView.start();
      };
      MediaPlayer mediaPlayer = videoView.mediaPlayer;
      // Preparation starts only if the view already has a player; exceptions here are ignored, and
      // the intro is still marked watched below.
      if (mediaPlayer != null) {
        mediaPlayer.setOnPreparedListener(listener);
        videoView.mediaPlayer.prepareAsync();
      }
    } catch (Exception ignored) {
    }

    markIntroWatched();
  }

  public void onAppConfigLoaded(AppConfigResponse response) {
    // A nonzero ec means the request failed, so nothing is cached or played.
    if (response.getEc() != 0) {
      return;
    }

    // An empty URL returns before caching, so a later launch fetches the config again.
    if (StringUtils.isEmpty(response.getData().getIntroVideoUrl())) return;
    AppDataHolder.instance.config = response.getData();
    playIntroVideo(response.getData().getIntroVideoUrl());
  }

  @Override public void onDestroy() {
    super.onDestroy();
    binding.videoView.release();
  }

  @Override public void onPause() {
    super.onPause();
    // Cleared first so a prepare callback arriving after this point cannot restart playback.
    resumed = false;
    VideoView videoView = binding.videoView;
    try {
      if (videoView.mediaPlayer != null) {
        videoView.mediaPlayer.pause();
      }
      if (videoView.renderView != null) {
        videoView.renderView.onPause();
      }
    } catch (IllegalStateException e) {
      // The player throws IllegalStateException when it cannot pause in its current state; it is
      // caught so onPause still completes.
      e.getMessage();
    }
  }

  @Override public void onResume() {
    super.onResume();
    resumed = true;
    // Resumes playback when the user returns to the screen.
    binding.videoView.start();
  }
}
