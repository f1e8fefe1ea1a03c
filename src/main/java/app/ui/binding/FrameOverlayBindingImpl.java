/*
 * Maps a four-slot tree whose root ConstraintLayout is kept here while an overlay View, a
 * FrameLayout and an ImageView go to FrameOverlayBinding. The only state is the dirty flag:
 * invalidateAll sets it in the constructor, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameOverlayBindingImpl extends FrameOverlayBinding  {

    /**
     * Three ids mapped to slots 1 to 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296725, 1);
        sViewsWithIds.put(2131296925, 2);
        sViewsWithIds.put(2131296623, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public FrameOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FrameOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the plain View sent as overlayView, while slots 1 and 2 become the FrameLayout
        // and the ImageView.
        super(bindingComponent, root, 0, (View) bindings[3], (FrameLayout) bindings[1], (ImageView) bindings[2]);

        // The root from slot 0 is not part of the base class, so it is held and untagged here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * No values are bound, so the pass only clears the flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
