package lib.app.core.ui.bar.status;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Layout listener on the content view that the helper keeps while it watches the soft keyboard;
 * BaseMvpAct removes it when the activity goes.
 */
public class StatusBarListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public View contentView;
    public boolean registered;

    /**
     * Does nothing on layout; the object serves only as the handle that is added to and removed
     * from the content view's tree observer.
     */
    @Override
    public void onGlobalLayout() {
    }
}
