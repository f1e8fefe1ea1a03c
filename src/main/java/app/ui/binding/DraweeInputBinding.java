/*
 * Holds typed references to the profile edit sheet's views and to the binding of its included
 * title bar, for a subclass to fill from its mapped slots. The title binding is registered as
 * contained, so its rebinds are driven through this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.lanredor.kaka.widgets.v.VInputBox;
import com.lanredor.kaka.widgets.v.VText;

/**
 * Base binding of the profile edit sheet: the avatar, the nickname input and the two gender
 * choices, under a title bar.
 */
public abstract class DraweeInputBinding extends ViewDataBinding {

    @NonNull
    public final RadiusContainer container;

    @NonNull
    public final VDraweeView image;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final VText title;

    @NonNull
    public final VText subtitle;

    @NonNull
    public final VInputBox input;

    @NonNull
    public final ImageTextsBaseBinding commonTitle;

    /**
     * Parameter order is not slot order: the subclass passes slots 0, 2, 4, 3, 5, 7, 6 and 1. A
     * view added here must be added at that call in the same position.
     */
    public DraweeInputBinding(Object bindingComponent, View view, int localFieldCount, RadiusContainer container, VDraweeView image, ImageView cameraIcon, TextView nameText, VText title, VText subtitle, VInputBox input, ImageTextsBaseBinding commonTitle) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.image = image;
        this.cameraIcon = cameraIcon;
        this.nameText = nameText;
        this.title = title;
        this.subtitle = subtitle;
        this.input = input;
        this.commonTitle = commonTitle;
        // Makes this binding the container of the title binding, so the title bar's rebind
        // requests are passed up to this binding instead of being scheduled on their own.
        setContainedBinding(this.commonTitle);
    }
}
