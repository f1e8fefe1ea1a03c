/*
 * Fills the image-and-two-texts holder from an inflated view tree: mapBindings gathers the views
 * into a four-slot array, the private constructor casts each slot to its type, and the root
 * FrameLayout is kept here as container. The binding has no variables or observed fields, so
 * executeBindings has nothing to apply beyond clearing the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTextsBinding extends ImageTextsBaseBinding {

    @Nullable
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(2131296856, 1);
        idToIndex.put(2131297510, 2);
        idToIndex.put(2131297506, 3);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout container;

    public ImageTextsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idToIndex));
    }

    private ImageTextsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes firstText and slot 2 becomes secondText, so the text order follows the id
        // map and not the argument order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.container = (FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag ties the root view to this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; setting it makes hasPendingBindings report true until
            // executeBindings resets the flags to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
