/*
 * Holds fixed references to two ImageViews and two TextViews of an item layout, filled once by a
 * subclass constructor from its mapped views, with no inflate or bind helper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualIconItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Fields take the views in the order the subclass passes them; no check is made on which view
     * lands in which field.
     */
    public DualIconItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView leftIcon, ImageView rightIcon, TextView subtitleText, TextView titleText) {
        super(bindingComponent, view, localFieldCount);

        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
