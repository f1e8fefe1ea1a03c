/*
 * Base type for a summary row exposing a LinearLayout and two TextViews, with a static inflate
 * that creates the generated binding for one fixed layout through the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView primaryText;

    public SummaryItemBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout rootLayout, TextView secondaryText, TextView primaryText) {
        super(bindingComponent, view, localFieldCount);

        this.rootLayout = rootLayout;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
    }

    /**
     * Inflates the fixed layout and casts the result; parent supplies layout params and, when
     * attachToParent is true, receives the inflated view, following LayoutInflater.inflate.
     */
    @NonNull
    public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (SummaryItemBinding) ViewDataBinding.inflateInternal(inflater, 2131493046, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

}
