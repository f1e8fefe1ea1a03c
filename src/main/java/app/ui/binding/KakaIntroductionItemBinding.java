/*
 * Maps the introduction card into two slots, passes the close view to ImageContainerBinding, and
 * keeps the FrameLayout root. Rebinding has no view work to do: executeBindings only clears the
 * flag that the constructor and invalidateAll set to 1.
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

import com.lanredor.kaka.R;

/**
 * Introduction card binding with one id-mapped view under a FrameLayout root.
 */
public class KakaIntroductionItemBinding extends ImageContainerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The close view takes slot 1, and the count of 2 passed to mapBindings covers it and the
        // root.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.introduction_close, 1);
    }

    @NonNull
    public final FrameLayout rootLayout;
    /**
     * All bits are set at first, but the constructor's invalidateAll resets the flag to 1 straight
     * away.
     */
    public long dirtyFlags = -1;

    public KakaIntroductionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private KakaIntroductionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so onFieldChange never gets a field to react to.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag ties the root to this
        // binding.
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
            // A nonzero flag means a queued rebind, and it is read under the lock that guards
            // every write.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything.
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
