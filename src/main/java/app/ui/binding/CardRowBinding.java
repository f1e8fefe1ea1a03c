package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for the share invite menu layout; its views are not read through the binding.
 */
public abstract class CardRowBinding extends ViewDataBinding {

    /**
     * Subclasses pass their own count; the invite menu passes zero because nothing is observed.
     */
    public CardRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
