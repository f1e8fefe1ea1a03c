/*
 * Holds typed references to the views of one layout (an avatar, cover and badge images, a progress
 * bar, an info row and a title), all final and set once in the constructor. The static bind method
 * turns an already inflated root view into an instance of this type through the data binding
 * library's default component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AvatarProgressBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView titleText;

    public AvatarProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView avatar, ImageView coverImage, ImageView badgeImage, ProgressBar progressBar, LinearLayout infoLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.progressBar = progressBar;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
    }

    //region Static

    public static AvatarProgressBinding bind(@NonNull View root) {
        // Looks up the binding for the layout with this resource id over the given root, so root
        // must come from that layout; the result is cast to this abstract type.
        return (AvatarProgressBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, 2131493036);
    }
    //endregion
}
