/*
 * Base type for an image item exposing an icon ImageView, a ShapeableImageView, a LinearLayout and
 * a caption TextView, assigned once in the constructor from views a subclass has mapped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ShapeableImageView photoImage;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView captionText;

    /**
     * rootLayout is whichever LinearLayout the subclass passes; the subclass in this package
     * passes one found by id, not the top view of the layout.
     */
    public ImageItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView iconImage, ShapeableImageView photoImage, LinearLayout rootLayout, TextView captionText) {
        super(bindingComponent, view, localFieldCount);

        this.iconImage = iconImage;
        this.photoImage = photoImage;
        this.rootLayout = rootLayout;
        this.captionText = captionText;
    }

}
