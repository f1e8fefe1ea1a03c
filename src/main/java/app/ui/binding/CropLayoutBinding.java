/*
 * Binds a crop screen layout that has no variables. The constructor collects its views into an
 * array once, hands them to the base class in a fixed order, and marks the binding dirty so a
 * rebind is scheduled. Rebinding only clears the dirty flag, because no view in this layout takes
 * a bound value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yalantis.ucrop.view.UCropView;

public class CropLayoutBinding extends CropLayoutBaseBinding {

    @Nullable
    public static final SparseIntArray idToIndex;

    static {
        // Maps view ids to slots in the array built by mapBindings; slot 0 is kept for the root
        // view, so these ids take slots 1 to 5.
        idToIndex = new SparseIntArray();
        idToIndex.put(2131297608, 1);
        idToIndex.put(2131297607, 2);
        idToIndex.put(2131296604, 3);
        idToIndex.put(2131296485, 4);
        idToIndex.put(2131296531, 5);
    }

    /**
     * Starts with every bit set; field initializers run after the super call, so the constructor's
     * invalidateAll then narrows this to 0x1.
     */
    public long dirtyFlags = -1L;

    public CropLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the root slot plus the five mapped ids; no included layouts are
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idToIndex));
    }

    private CropLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[5], (RelativeLayout) bindings[3],
                (UCropView) bindings[2], (FrameLayout) bindings[1], (RelativeLayout) bindings[0]);
        // Clears the layout tag that mapBindings read from the root, then setRootTag links the
        // root view to this binding so it can be found again from the view.
        this.rootLayout.setTag(null);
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
