/*
 * Gives typed access to the intro-video cell's close view and inflates the introduction item
 * layout into a binding of this type.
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

import com.lanredor.kaka.R;

/**
 * Base type for the intro-video cell: the whole card opens the video, the close view dismisses it.
 */
public abstract class ImageContainerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeView;

    /**
     * A subclass passes the view from its mapped slot, and this class only stores it.
     */
    public ImageContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
    }

    @NonNull
    public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default data binding component. The root may be null, and attachToRoot decides
        // whether the view is added to it. The cast holds only when the layout's binding class
        // extends this type.
        return (ImageContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_timeline_kaka_introduction_item, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
