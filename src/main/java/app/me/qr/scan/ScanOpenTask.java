/*
 * An AspectJ around-closure that, when advice proceeds, starts the QR scanner from the stored
 * activity.
 */
package app.me.qr.scan;

import androidx.fragment.app.FragmentActivity;

import com.lanredor.kaka.business.me.util.qr.CustomScannerActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanOpenTask extends AroundClosure {
    public ScanOpenTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The activity is at index 0 and the join point at index 1.
        FragmentActivity activity = (FragmentActivity) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];


        CustomScannerActivity.startScan(activity);
        return null;
    }
}
