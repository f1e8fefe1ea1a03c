package app.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import f.c.a.c_2;
import f.c.a.j_2;
import f.c.a.p.y.c.i_2;
import f.c.a.p.y.c.y;

/**
 * Picture selector image engine backed by Glide; use SingletonHolder.instance since the
 * constructor is private.
 */
public class GlideImageEngine implements ImageEngine {

    public static final class SingletonHolder {
        public static final GlideImageEngine instance = new GlideImageEngine();
    }

    private GlideImageEngine() {

    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Skips the load when the context's activity is no longer valid, avoiding a Glide request
        // on a destroyed activity.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.f(context)
                .p(url)
                .N(imageView);

    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        c_2.f(context).q();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        c_2.f(context).r();
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url,
                          int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.f(context)
                .p(url)
                .s(maxWidth, maxHeight)
                .N(imageView);
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers load as a bitmap at 180 by 180, with a 0.5 size multiplier, a center crop
        // and corners rounded by 8.
        c_2.f(context)
                .g()
                .T(url)
                .s(180, 180)
                .y(0.5f)
                .E(new i_2(), new y(8))
                .t(R.drawable.ps_image_placeholder)
                .N(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells load at 200 by 200 with a placeholder shown until the image arrives.
        c_2.f(context)
                .p(url)
                .s(200, 200)
                .c()
                .t(R.drawable.ps_image_placeholder)
                .N(imageView);
    }
}
