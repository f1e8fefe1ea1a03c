package app;

import android.view.View;

import java.io.File;

import app.effect.list.EffectModel;

/**
 * What the camera page's presenter P and its camera views ask of the page: capture results, the
 * control buttons and the sticker state.
 */
public interface BaseView<P> {
    void showPhotoResult(File displayFile, int facing, File pendingFile, int queuedFacing, boolean flash, boolean watermark);

    void showVideoResult(File displayFile, int facing, File pendingFile, int queuedFacing, boolean flash, boolean watermark);

    void resetPreview();

    void resetState();

    /**
     * The click methods take the tapped View, matching View.OnClickListener, so each fits as a
     * method reference.
     */
    void onShutterClick(View v);

    void onPublishClick(View v);

    void onRetakeClick(View v);

    void onCancelClick(View v);

    void setContinuousShooting(boolean yes);

    void refreshStickerState();

    void onEffectSelected(EffectModel effect);

    boolean takePicture();

    boolean isFaceTipShown();
}
