/*
 * Drives the avatar zoom: each animator tick scales the behavior's avatar view on both axes by the
 * animated value. If a listener is attached, it also reports how far the zoom has gone toward its
 * maximum.
 */
package app.me.profile.animation;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

import com.lanredor.kaka.business.me.profile.behavior.ZoomAvatarBehavior;

/**
 * 放大效果
 */
public class ZoomAvatarListener implements ValueAnimator.AnimatorUpdateListener {

    public final ZoomAvatarBehavior behavior;

    public ZoomAvatarListener(ZoomAvatarBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator; an int or object animator would throw a
        // ClassCastException here.
        float v = (float) animation.getAnimatedValue();
        ViewCompat.setScaleX(behavior.avatarView, v);
        ViewCompat.setScaleY(behavior.avatarView, v);
        if (behavior.listener != null) {
            // Progress maps scale 1.0 to 0 and 1.3 to 1, so 1.15 gives 0.5. Only the top is
            // clamped, so scales under 1 give negative progress.
            float percentOver = Math.min((v - 1f) / 0.3f, 1f);
            behavior.listener.onZoomProgress(percentOver, true);
        }
    }
}
