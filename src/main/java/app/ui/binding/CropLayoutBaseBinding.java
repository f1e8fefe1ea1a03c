/*
 * Holds typed references to the avatar crop screen's views: the UCropView inside its frame, the
 * wrapper around the cancel and confirm buttons, and the root. A subclass passes them to the
 * constructor; nothing here sets data, listeners or crop options.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yalantis.ucrop.view.UCropView;

/**
 * Base binding of the avatar crop screen: the crop view in its frame and the cancel and confirm
 * buttons below it.
 */
public abstract class CropLayoutBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final RelativeLayout controlsWrapper;

    @NonNull
    public final UCropView cropView;

    @NonNull
    public final FrameLayout cropFrame;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Views are stored as passed, in parameter order, and localFieldCount goes straight to the
     * base class.
     */
    public CropLayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView cancelButton, TextView confirmButton, RelativeLayout controlsWrapper, UCropView cropView, FrameLayout cropFrame, RelativeLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.controlsWrapper = controlsWrapper;
        this.cropView = cropView;
        this.cropFrame = cropFrame;
        this.rootLayout = rootLayout;
    }
}
