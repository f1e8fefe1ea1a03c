package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for the before-publish tip layout; its views are not read through the binding.
 */
public abstract class RadiusContainerBinding extends ViewDataBinding {

    /**
     * Holds no view fields; callers reach the layout through getRoot.
     */
    public RadiusContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
