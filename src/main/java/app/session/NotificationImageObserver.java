/*
 * Receives the asynchronously loaded large-icon bitmap for a push message and shows the
 * notification through PushManager. On success the bitmap is used; on error the notification is
 * shown without a large icon. Subscription and completion do nothing, since the notification is
 * shown from onNext or onError.
 */
package app.session;

import android.app.Application;
import android.graphics.Bitmap;

import com.galravan.photon.push.notification.MoNotify;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Notification 异步加载大图.
 */
public class NotificationImageObserver implements Observer<Bitmap> {
    public final Application application;
    public final MoNotify moNotify;

    public NotificationImageObserver(Application application,
            MoNotify moNotify) {
        this.application = application;
        this.moNotify = moNotify;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Bitmap bitmap) {
        PushManager.showNotification(application, moNotify, bitmap);
    }

    @Override
    public void onError(Throwable e) {
        PushManager.showNotification(application, moNotify, null);
    }

    @Override
    public void onComplete() {
    }

}
