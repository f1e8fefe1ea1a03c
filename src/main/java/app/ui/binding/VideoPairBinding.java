/*
 * Abstract holder for a layout that pairs two video views with an avatar, a frame, an info row and
 * a name text; a subclass supplies the views and the constructor stores them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.view.video.VideoSecondView;
import com.lanredor.kaka.widgets.AvatarImageView;

public abstract class VideoPairBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final VideoSecondView leftVideo;

    @NonNull
    public final VideoSecondView rightVideo;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView nameText;

    /**
     * The local field count goes straight to the base class, which uses it to size its table of
     * observed fields.
     */
    public VideoPairBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarImageView avatar, VideoSecondView leftVideo, VideoSecondView rightVideo, FrameLayout container, LinearLayout infoLayout, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.leftVideo = leftVideo;
        this.rightVideo = rightVideo;
        this.container = container;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
    }
}
