/*
 * Builds the list item binding from an inflated view tree. Five slots are mapped, with the root
 * RadiusContainer in slot 0, and passed to the base class in its argument order. The binding has
 * no variables or observed fields, so its dirty flag is set once at construction and cleared by
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;
import com.welnotec.R;

public class RadiusItemBinding extends RadiusItemBaseBinding {

    @Nullable
    public static final SparseIntArray idToIndex;

    static {
        // Slots 1 to 4 come from this map; two entries use R.id constants instead of literal ids.
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.image, 1);
        idToIndex.put(2131297463, 2);
        idToIndex.put(R.id.text2, 3);
        idToIndex.put(2131297064, 4);
    }

    public long dirtyFlags = -1L;

    public RadiusItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToIndex));
    }

    private RadiusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as container, so this.container below refers to the same
        // root view.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RadiusContainer) bindings[0],
                (LinearLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        // Clears the tag mapBindings read from the root; setRootTag then marks the root with this
        // binding.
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
