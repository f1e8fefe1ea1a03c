/*
 * Base type exposing an overlay View, a FrameLayout and an ImageView, with a static bind that
 * attaches a generated binding to a view already inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameOverlayBinding extends ViewDataBinding {

    @NonNull
    public final View overlayView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView iconImage;

    public FrameOverlayBinding(Object bindingComponent, View view, int localFieldCount, View overlayView, FrameLayout frameContainer, ImageView iconImage) {
        super(bindingComponent, view, localFieldCount);

        this.overlayView = overlayView;
        this.frameContainer = frameContainer;
        this.iconImage = iconImage;
    }

    /**
     * Binds an existing view using the default DataBindingComponent and a fixed layout id, then
     * casts the result to this type; the cast fails if the resolved binding is of another class.
     */
    public static FrameOverlayBinding bind(@NonNull View view) {
        return (FrameOverlayBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131493019);
    }

}
