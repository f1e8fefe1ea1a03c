/*
 * Drives the capture countdown. Each animation repeat decrements the static countdownSeconds and
 * shows the new value, and the end hides the text and then records a video or takes a photo,
 * chosen by autoStart. isInitialized is true from the animation's start until its end.
 */
package f.b.a.camera;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lanredor.kaka.view.KakaCameraView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CountdownAnimationListener implements Animation.AnimationListener {

    public final KakaCameraView cameraView;
    public final boolean autoStart;

    public CountdownAnimationListener(KakaCameraView cameraView, boolean autoStart) {
        this.cameraView = cameraView;
        this.autoStart = autoStart;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        cameraView.isInitialized = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        TextView textView = cameraView.countdownText;
        textView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(textView, View.GONE);
        cameraView.isInitialized = false;
        if (autoStart) {
            cameraView.recordVideo();
        } else {
            cameraView.takePhoto();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // countdownSeconds is static on KakaCameraView, so every camera view shares it and it must
        // be set before the animation runs; starting at 3, three repeats show 2, 1 and 0.
        KakaCameraView.countdownSeconds -= 1;
        cameraView.countdownText.setText(String.valueOf(KakaCameraView.countdownSeconds));
    }
}
