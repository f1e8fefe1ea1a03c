package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for the widget guide sheet layout; its views are not read through the binding.
 */
public abstract class BannerBinding extends ViewDataBinding {

    /**
     * Subclasses pass their own count; the guide sheet passes zero because nothing is observed.
     */
    public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
