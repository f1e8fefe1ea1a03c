/*
 * Holds typed references to the moment share card's primary and secondary photos, set once by a
 * subclass constructor from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the moment share card: the primary and the secondary photo.
 */
public abstract class KakaMomentShareBinding extends ViewDataBinding {

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    /**
     * Both parameters share a type, so the compiler cannot catch a swap; subclasses must pass the
     * primary image first.
     */
    public KakaMomentShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView primaryImage, ImageView secondaryImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
