/*
 * Watches a view's pressed and enabled flags and turns each change into one onPress or onEnable
 * call for a subclass, comparing against the values saved on the previous check.
 */
package com.lanredor.kaka.widgets.v;

import android.view.View;

public abstract class TDrawState {

    public final View basis;

    public TDrawState(View basis) {
        this.basis = basis;
    }

    private boolean savedPressed = false;
    private boolean savedEnabled = true;

    private void checkState(boolean enableAnims) {
        // Animations need a laid-out view, with height above 0; paramsChanged passes false.
        boolean animEnabled = (basis.getHeight() > 0 && enableAnims);
        // Order matters here. Losing enabled while held pressed is reported first, press changes
        // are reported only while the view is enabled, and other enabled changes come last.
        if (savedPressed && basis.isPressed() && !basis.isEnabled() && savedEnabled) onEnable(false, animEnabled);
        else if (basis.isPressed() != savedPressed) {
            if (basis.isEnabled()) onPress(basis.isPressed());
        } else if (savedEnabled != basis.isEnabled()) onEnable(true, animEnabled);
        savedEnabled = basis.isEnabled();
        savedPressed = basis.isPressed();
    }

    public void drawableStateChanged() {
        checkState(true);
    }

    public void childDrawableStateChanged() {
        checkState(true);
    }

    public void paramsChanged() {
        checkState(false);
    }

    public abstract void onPress(boolean animated);

    public abstract void onEnable(boolean true_enabled, boolean animated);
}
