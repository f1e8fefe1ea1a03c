/*
 * Shows a short toast with the application context. Below API 26, it first uses reflection to
 * replace the toast's internal mTN.mHandler with a ProxyHandler, so exceptions during display are
 * dropped. The Field objects it looks up are cached in KakaUtils statics for later calls.
 */
package app.util3;

import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import app.util.KakaUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class SafeToast implements ToastShower {
    public void show(String text) {
        Toast toast = Toast.makeText(AppHolder.getApplication(), text, Toast.LENGTH_SHORT);
        // On API 26 and later, the toast is shown unchanged.
        if (Build.VERSION.SDK_INT < 26) {
            try {
                if (KakaUtils.toastTnField == null)
                    KakaUtils.toastTnField = Reflector.forName("android.widget.Toast").field("mTN");
                if(KakaUtils.tnHandlerField == null) {
                    KakaUtils.tnHandlerField = KakaUtils.toastTnField.getType().getDeclaredField("mHandler");
                    KakaUtils.tnHandlerField.setAccessible(true);
                }
                if(KakaUtils.toastTnField != null && KakaUtils.tnHandlerField != null) {
                    Object tn = KakaUtils.toastTnField.get(toast);
                    Handler handler = (Handler) KakaUtils.tnHandlerField.get(tn);
                    ProxyHandler proxyHandler = new ProxyHandler(handler);
                    KakaUtils.tnHandlerField.set(tn, proxyHandler);
                }
            } catch (Exception e) {
                // A reflection failure is passed on, and the toast is still shown, just without
                // the wrapper.
                ErrorHandler.swallowError(e);
            }
        }
        toast.show();
        VdsAgent.showToast(toast);
    }
}
