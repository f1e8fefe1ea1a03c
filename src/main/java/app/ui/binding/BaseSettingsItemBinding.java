/*
 * Holds the two rows and two text views of a settings item layout, which a subclass locates and
 * passes in. There are no nested bindings here, so the constructor only stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSettingsItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * The argument order is firstRow, secondRow, titleText, valueText, and a subclass must keep
     * that order.
     */
    public BaseSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout firstRow
        , LinearLayout secondRow
        , TextView titleText
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.firstRow = firstRow;
            this.secondRow = secondRow;
            this.titleText = titleText;
            this.valueText = valueText;
    }
}
