/*
 * Image view that loads avatars from a remote URL string or a local Uri through the request
 * builder returned by KakaUtils.getAppComponent, showing ic_default_avt while loading and on
 * failure. Both loaders first find the hosting Activity by unwrapping the context chain and return
 * early if that Activity is already destroyed. When no Activity is found, they fall back to
 * AppProcessUtils.appContext. Each request applies the same 110 dp rounded-corner transform to
 * plain images, and through optionalTransform to animated WebP drawables.
 */
package com.lanredor.kaka.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanredor.kaka.R;

import app.util.KakaUtils;

import app.util.process.AppProcessUtils;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class AvatarImageView extends AppCompatImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    /**
     * Unwraps nested ContextWrapper layers until an Activity turns up, and returns null once it
     * reaches a context that is not a wrapper, such as an application context.
     */
    private Activity getActivity(){
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    public void setImageURI(String avatarUrl) {
        Activity activity = getActivity();
        // A view whose activity is gone gets no request at all and keeps whatever it already
        // shows.
        if(activity != null && activity.isDestroyed()) {
            return;
        }
        Context ctx = activity != null ? activity : AppProcessUtils.appContext;

        KakaUtils.getAppComponent(ctx).asDrawable()
                .load(avatarUrl)
                .placeholder(R.drawable.ic_default_avt)
                .error(R.drawable.ic_default_avt)
                .transform(new RoundedCorners(KakaUtils.dpToPx(110.0F)))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new RoundedCorners(KakaUtils.dpToPx(110.0F))))
                .into(this);
    }

    public void setLocalImageURI(Uri uri){
        Activity activity = getActivity();
        if(activity != null && activity.isDestroyed()) {
            return; }
        Context ctx = activity != null ? activity : AppProcessUtils.appContext;
        KakaUtils.getAppComponent(ctx).asDrawable()
                .load(uri)
                .placeholder(R.drawable.ic_default_avt)
                .error(R.drawable.ic_default_avt)
                .transform(new RoundedCorners(KakaUtils.dpToPx(110.0F)))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new RoundedCorners(KakaUtils.dpToPx(110.0F))))
                .into(this);

    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
