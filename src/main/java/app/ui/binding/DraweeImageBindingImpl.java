/*
 * Maps the banner layout's views into three slots, hands the image and close button to the base
 * type and keeps the FrameLayout root. There are no variables or observed fields, so the dirty
 * flag only tracks whether a rebind is pending. The constructor and invalidateAll set it to 1,
 * hasPendingBindings reports it, and executeBindings clears it without touching a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.kaka.R;

/**
 * Feed banner binding with two id-mapped views under a FrameLayout root.
 */
public class DraweeImageBindingImpl extends DraweeImageBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indices into the array that mapBindings fills. The
        // slot count of 3 passed below must exceed the largest index, 2.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.banner_image, 1);
        sViewsWithIds.put(R.id.banner_close, 2);
    }

    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 1 at
     * once, because field initialisers run before the constructor body.
     */
    public long dirtyFlags = -1;

    public DraweeImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DraweeImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (ImageView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, then setRootTag marks the
        // root as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules a later executeBindings rather than binding on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, since this binding keeps no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
