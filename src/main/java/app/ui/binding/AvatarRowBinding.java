package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for the user cell layout; its views are not read through the binding.
 */
public abstract class AvatarRowBinding extends ViewDataBinding {

    /**
     * Subclasses pass their own count; the user cell passes zero because it observes nothing.
     */
    public AvatarRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
