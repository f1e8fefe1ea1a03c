/*
 * An AspectJ around-closure that, when advice proceeds, saves the QR bitmap through the activity's
 * static saveBitmap and returns null.
 */
package app.me.qr;

import android.graphics.Bitmap;

import com.lanredor.kaka.business.me.util.MyQRActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QrSaveTask extends AroundClosure {
    public QrSaveTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array has a fixed layout: activity at 0, bitmap at 1, join point at 2.
        MyQRActivity activity = (MyQRActivity) state[0];
        Bitmap bitmap = (Bitmap) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];

        MyQRActivity.saveBitmap(activity, bitmap);
        return null;
    }
}
