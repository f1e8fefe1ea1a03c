/*
 * An AspectJ around-closure that, when advice proceeds, opens the system album picker for the
 * scanner's album click listener.
 */
package app.me.qr.scan;

import android.view.View;

import app.core.nav.GotoUtil;

import com.lanredor.kaka.business.me.util.qr.CustomScannerActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanLaunchTask extends AroundClosure {
    public ScanLaunchTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state layout is fixed: listener at 0, clicked view at 1, join point at 2.
        CustomScannerActivity.AlbumClickListener listener = (CustomScannerActivity.AlbumClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];


        // The picker starts from the listener's activity with request code 10001.
        GotoUtil.launchSystemAlbumSelect(listener.activity, 10001);
        return null;
    }
}
