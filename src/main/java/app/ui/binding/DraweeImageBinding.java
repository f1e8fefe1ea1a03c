/*
 * Holds typed references to the banner cell's Fresco image view and its close button, and inflates
 * the feed timeline banner layout into a binding of this type. A subclass supplies the two views
 * from its mapped slots, and callers read the fields once inflation returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.kaka.R;

/**
 * Base type for the banner cell: the banner image and its close button.
 */
public abstract class DraweeImageBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final ImageView closeButton;

    /**
     * Passes the binding component, root and observed-field count to the base class, then keeps
     * the two views in the order given.
     */
    public DraweeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView image, ImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.closeButton = closeButton;
    }

    @NonNull
    public static DraweeImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the data binding library with the default component. The root may be
        // null, and attachToRoot decides whether the new view is added to it. The cast succeeds
        // only when the binding class registered for this layout extends this type.
        return (DraweeImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_main_feed_timeline_banner, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
