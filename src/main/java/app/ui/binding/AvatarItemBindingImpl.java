/*
 * Wires a five-slot view tree into AvatarCardBaseBinding: the root FrameLayout in slot 0 stays on
 * this class while slots 1 to 4 go to the base. Its state is one dirty flag, set by invalidateAll
 * in the constructor and cleared by executeBindings. setVariable and onFieldChange bind nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.AvatarImageView;

public class AvatarItemBindingImpl extends AvatarCardBaseBinding {

    /**
     * Four view ids mapped to slots 1 to 4 of the array mapBindings returns.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296974, 1);
        sViewsWithIds.put(2131296843, 2);
        sViewsWithIds.put(2131297504, 3);
        sViewsWithIds.put(2131297472, 4);
    }

    @NonNull
    public final FrameLayout frameRoot;
    public long dirtyFlags = -1;

    public AvatarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AvatarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the AvatarImageView and slot 1 the LinearLayout, so the base receives them out
        // of slot order; the two TextViews are also passed with slot 4 before slot 3.
        super(bindingComponent, root, 0, (AvatarImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);

        // The root sits in slot 0 and is kept here because the base constructor takes no root
        // parameter.
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);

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

    /**
     * Returns true for any id and stores nothing; executeBindings reads no variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * localFieldCount is 0, so no observed field exists and every change is reported as not
     * affecting this binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
