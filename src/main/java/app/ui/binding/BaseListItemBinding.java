/*
 * Holds the views of a list item layout in public final fields for a subclass that locates them.
 * The constructor stores each view passed to it and registers the nested listItemInfo binding as a
 * child of this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseListItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ShapeImageBinding listItemInfo;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView labelText;

    /**
     * The parameter order (titleText, then listItemInfo, container and so on) differs from the
     * field declaration order, so a subclass must pass its views in this signature's order or the
     * fields receive the wrong views.
     */
    public BaseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ShapeImageBinding listItemInfo
        , FrameLayout container
        , ImageView iconImage
        , LinearLayout firstRow
        , LinearLayout secondRow
        , LinearLayout thirdRow
        , LinearLayout fourthRow
        , TextView labelText
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.titleText = titleText;
            this.listItemInfo = listItemInfo;
            // Registering listItemInfo as a contained binding routes its rebind requests through
            // this binding; the other fields are plain view references with no binding of their
            // own.
            setContainedBinding(this.listItemInfo);
            this.container = container;
            this.iconImage = iconImage;
            this.firstRow = firstRow;
            this.secondRow = secondRow;
            this.thirdRow = thirdRow;
            this.fourthRow = fourthRow;
            this.labelText = labelText;
            this.valueText = valueText;
    }
}
