/*
 * Holds two text views as final fields. The static inflate builds the layout and returns its
 * binding, using the library's default binding component.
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

public abstract class SimpleTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public SimpleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static SimpleTextBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal creates the binding for a fixed layout id. The cast throws
        // ClassCastException if that layout's binding is not a subclass of this type.
        return (SimpleTextBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131493045, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
