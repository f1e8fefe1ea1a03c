/*
 * Plays two looping videos, one full-size and one in a small draggable thumbnail, each with its
 * own MediaPlayer and TextureView. setVideoUrls rebuilds the players and views and sets the data
 * sources. Each player is prepared when its texture surface becomes available and starts once
 * prepared. Tapping either view swaps the URLs between the players and prepares them again. A drag
 * helper records which side the thumbnail sticks to in windowPosition, and playerState is shared
 * by both players.
 */
package com.lanredor.kaka.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lanredor.kaka.R;

import app.util3.ActivityUtils;
import app.core.base.widget.RoundOutlineProvider;

import lib.drag.view.sticky.StickyViewHelper;

import java.io.IOException;

public class CameraVideoView extends FrameLayout {

    public TextureView mainTextureView;
    public SurfaceTexture mainSurfaceTexture;
    public Surface mainSurface;
    public TextureView miniTextureView;
    public SurfaceTexture miniSurfaceTexture;
    public Surface miniSurface;
    public MediaPlayer mainPlayer;
    public MediaPlayer miniPlayer;
    public FrameLayout miniContainer;

    public String mainUrl;
    public String miniUrl;
    public KakaCameraView.WindowSwitchListener switchListener;

    //0:STATUS_NOTREADY,1:STATUS_PREPARING,2:STATUS_PREPARED,-1:STATUS_ERROR
    public int playerState = 0;

    //小窗口靠左还是靠右显示,0：螢幕左側，1：螢幕右側
    public int windowPosition = 0;


    public CameraVideoView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0xff000000);
    }

    public CameraVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
    }

    public CameraVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xff000000);
    }

    /**
     * mainTextureView
     */
    public TextureView.SurfaceTextureListener mainSurfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
            // The first texture is kept and wrapped in a Surface. Later, the kept texture is put
            // back on the view so the same Surface stays valid for the player.
            if (mainSurfaceTexture == null) {
                mainSurfaceTexture = surfaceTexture;
                mainSurface = new Surface(mainSurfaceTexture);
            } else {
                mainTextureView.setSurfaceTexture(mainSurfaceTexture);
            }
            // The data source must already be set by setVideoUrls, or prepareAsync fails inside
            // preparePlayer.
            mainPlayer.setSurface(mainSurface);
            preparePlayer(mainPlayer);
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
            // 保留mainSurfaceTexture
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

        }
    };

    /**
     * miniSurfaceListener
     */
    public TextureView.SurfaceTextureListener miniSurfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
            if (miniSurfaceTexture == null) {
                miniSurfaceTexture = surfaceTexture;
                miniSurface = new Surface(miniSurfaceTexture);

            } else {
                miniTextureView.setSurfaceTexture(miniSurfaceTexture);
            }
            miniPlayer.setSurface(miniSurface);
            preparePlayer(miniPlayer);
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {

            //保留miniSurfaceTexture
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

        }
    };

    /**
     * Sets the state to 1 and prepares in the background. On prepared the state becomes 2 and
     * playback starts; on error it becomes -1. Both players write the same field, so it shows
     * whichever callback ran last.
     */
    public final void preparePlayer(MediaPlayer player) {
        //状态错误
        player.setOnErrorListener((mediaPlayer, i, i1) -> {
            playerState = -1;
            // Returning false from the error listener means MediaPlayer treats the error as
            // unhandled and goes on to call its completion listener.
            return false;
        });
        //准备完成后开始播放
        player.setOnPreparedListener(mediaPlayer -> {
            playerState = 2;
            player.start();
        });
        player.setLooping(true);
        playerState = 1;
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置预览视频地址
     *
     * @param url1 大窗口视频地址
     * @param url2 小窗口视频地址
     */
    public void setVideoUrls(String url1, String url2) {

        // The URLs are stored before any setup, so switchVideos can swap them even if the setup
        // below throws.
        this.mainUrl = url1;
        this.miniUrl = url2;
        try {
            setupViews();

            mainPlayer.reset();
            miniPlayer.reset();

            // Only the sources are set here. Preparing waits for each surface's
            // onSurfaceTextureAvailable.
            mainPlayer.setDataSource(getContext(), Uri.parse(url1));
            miniPlayer.setDataSource(getContext(), Uri.parse(url2));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getWindowPosition() {
        return windowPosition;
    }

    /**
     * Releases any old players and creates new ones. The texture views are created once and
     * reused, while the thumbnail container is rebuilt on every call.
     */
    public final void setupViews() {
        if (mainPlayer != null) {
            mainPlayer.release();
        }
        if (miniPlayer != null) {
            miniPlayer.release();
        }
        mainPlayer = new MediaPlayer();
        miniPlayer = new MediaPlayer();

        if (mainTextureView == null) {
            mainTextureView = new TextureView(getContext());
            mainTextureView.setSurfaceTextureListener(mainSurfaceListener);
        }
        if (miniTextureView == null) {
            miniTextureView = new TextureView(getContext());
            miniTextureView.setSurfaceTextureListener(miniSurfaceListener);
        }

        removeAllViews();
        if (miniContainer != null) {
            miniContainer.removeAllViews();
        }

        LayoutParams mainLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The thumbnail is 97 x 131 dp with 20 dp margins and starts on the left.
        LayoutParams miniLp = new LayoutParams(ActivityUtils.dpToPx(97), ActivityUtils.dpToPx(131), Gravity.LEFT);
        miniLp.topMargin = ActivityUtils.dpToPx(20);
        miniLp.leftMargin = ActivityUtils.dpToPx(20);
        miniLp.rightMargin = ActivityUtils.dpToPx(20);

        miniContainer = new FrameLayout(getContext());
        //缩略图设置边框
        miniContainer.setBackgroundResource(R.drawable.bg_mini_video_container);
        int padding = ActivityUtils.dpToPx(2);
        // The 2 dp padding leaves a strip of the container background visible around the thumbnail
        // as its border.
        miniContainer.setPadding(padding,padding,padding,padding);

        miniContainer.addView(miniTextureView, mainLp);
        addView(miniContainer, 0, miniLp);
        // Both views are added at index 0, so the main view ends up below the thumbnail container
        // and the thumbnail draws on top.
        addView(mainTextureView, 0, mainLp);

        //设置缩略图圆角
        TextureView mini = miniTextureView;
        // Clips the thumbnail texture to a 12 dp rounded outline.
        float radius = ActivityUtils.dpToPx(12);
        ViewOutlineProvider roundOutlineProvider = new RoundOutlineProvider(this,radius);
        mini.setOutlineProvider(roundOutlineProvider);
        mini.setClipToOutline(true);


        miniTextureView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            switchVideos();
        });
        mainTextureView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            switchVideos();
        });

        // Lets the thumbnail be dragged and snap to an edge on the X axis. The direction listener
        // records 0 for left and 1 for right.
        StickyViewHelper stickyViewHelper = new StickyViewHelper<>(miniTextureView, StickyViewHelper.StickyMode.STICKY_X, true, null, null);
        stickyViewHelper.directionListener = (view, direction) -> {

            if (direction == StickyViewHelper.StickyDirection.LEFT) {
                windowPosition = 0;

            } else if (direction == StickyViewHelper.StickyDirection.RIGHT) {
                windowPosition = 1;

            }

        };
        stickyViewHelper.attach();
    }

    /**
     * Example: with main = A and mini = B, main plays B, mini plays A, and the fields become
     * mainUrl = B and miniUrl = A. On IOException the fields stay as they were. The listener is
     * called either way, so it must be set before the first tap.
     */
    public void switchVideos() {
        mainPlayer.reset();
        miniPlayer.reset();
        try {
            mainPlayer.setDataSource(getContext(), Uri.parse(miniUrl));
            miniPlayer.setDataSource(getContext(), Uri.parse(mainUrl));

            preparePlayer(mainPlayer);
            preparePlayer(miniPlayer);

            String temp = mainUrl;
            mainUrl = miniUrl;
            miniUrl = temp;

        } catch (IOException e) {

        }

        switchListener.onWindowSwitch();
    }

    public void setOnWindowSwitchListener(KakaCameraView.WindowSwitchListener listener) {
        this.switchListener = listener;
    }


}
