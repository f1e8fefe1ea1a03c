/*
 * Abstract holder for a video player layout with a title, cover image, play icon, duration text,
 * an aspect-ratio frame and the video view. The views are stored once in the constructor, and the
 * static inflate method creates an instance from the layout resource through the default
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.view.aspectlayout.FixAspectRatioFrameLayout;
import com.lanredor.kaka.widgets.video.VideoView;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final FixAspectRatioFrameLayout videoContainer;

    @NonNull
    public final VideoView videoView;

    /**
     * Each argument is stored unchanged in its matching field after the base constructor runs; the
     * annotations mark every view as non-null.
     */
    public VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView coverImage, ImageView playIcon, TextView durationText, FixAspectRatioFrameLayout videoContainer, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.durationText = durationText;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
    }

    //region Static

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflated against the given root view
        return (VideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, 2131492901, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
    //endregion
}
