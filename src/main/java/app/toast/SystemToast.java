/*
 * Shows text through the platform Toast, centered and built from ToastShower.appContext, then
 * passes each shown toast to VdsAgent.showToast.
 */
package app.toast;

import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class SystemToast extends ToastShower {
    @Override
    public void createToast() {
        this.toast = Toast.makeText(ToastShower.appContext, "", Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.CENTER, -1, 0);
    }

    @Override
    public void display(CharSequence text, boolean allWindow, int duration) {
        // On API 28 and later, or when allWindow is set, a new Toast is built for each display
        // instead of reusing the old one.
        if (allWindow || Build.VERSION.SDK_INT >= 28) {
            createToast();
        }
        this.toast.setText(text);
        // Text over nine characters asked for at duration 0 (LENGTH_SHORT) is raised to 1
        // (LENGTH_LONG); for example, ten characters at 0 show long.
        if (text == null || text.length() <= 9 || duration != 0) {
            this.toast.setDuration(duration);
        } else {
            this.toast.setDuration(1);
        }
        this.toast.show();
        VdsAgent.showToast(this.toast);
    }


    public static SystemToast create() {
        SystemToast systemToast = new SystemToast();
        systemToast.createToast();
        return systemToast;
    }
}
