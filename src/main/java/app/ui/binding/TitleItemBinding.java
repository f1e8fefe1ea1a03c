/*
 * Base type for a single-title item exposing one TextView, with a static inflate that builds the
 * generated binding for one fixed layout through the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TitleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    public TitleItemBinding(Object bindingComponent, View view, int localFieldCount, TextView titleText) {
        super(bindingComponent, view, localFieldCount);

        this.titleText = titleText;
    }

    /**
     * Inflates the fixed layout and casts the result; parent supplies layout params and, when
     * attachToParent is true, receives the inflated view, following LayoutInflater.inflate.
     */
    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (TitleItemBinding) ViewDataBinding.inflateInternal(inflater, 2131492925, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

}
