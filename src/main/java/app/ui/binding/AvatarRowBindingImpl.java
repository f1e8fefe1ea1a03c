/*
 * Concrete binding for the user cell layout with nothing to bind: only the root is mapped, the
 * binding starts dirty, and executeBindings just clears the dirty mark without touching any view.
 * hasPendingBindings reads the same flag, so it is true from construction until the first rebind
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the user cell layout (item_user_cell); only the root is bound.
 */
public class AvatarRowBindingImpl extends AvatarRowBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the root is bound, by its layout tag.
        sViewsWithIds = null;
    }

    @NonNull
    public final View rootLayout;
    public long dirtyFlags = -1;

    public AvatarRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The one-slot array from mapBindings has the root in slot 0; no ids are mapped since
        // sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private AvatarRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        // The root's lookup tag is cleared, then setRootTag stores this binding on the root so it
        // can be found from that view.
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
