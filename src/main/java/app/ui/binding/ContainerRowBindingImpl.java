/*
 * Concrete binding of fragment_settings_api_change: it maps the root container, the two rows and
 * their texts by id and the included title as a nested binding, and forwards invalidation, pending
 * checks, lifecycle owner and binding passes to that title. dirtyFlags uses bit 0 for a change
 * reported by the title and bit 1 for a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.RadiusContainer;

/**
 * Binding of fragment_settings_api_change: the title include sits in the root and its binding
 * takes slot 1; the two rows and their texts follow.
 */
public class ContainerRowBindingImpl extends ContainerRowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include's parent is the root at slot 0; its binding fills slot 1.
        sIncludes.setIncludes(0, new String[]{"common_view_title"}, new int[]{1}, new int[]{R.layout.common_view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_confirm1, 2);
        sViewsWithIds.put(R.id.text1, 3);
        sViewsWithIds.put(R.id.layout_confirm2, 4);
        sViewsWithIds.put(R.id.text2, 5);
    }

    public long dirtyFlags = -1;

    public ContainerRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ContainerRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view at slot 0 serves as both the root and the container field; a local field count
        // of 1 covers the title binding.
        super(bindingComponent, root, 1, (RadiusContainer) bindings[0], (RadiusContainer) bindings[2], (RadiusContainer) bindings[4],
                (TextView) bindings[3], (TextView) bindings[5], (ImageTextsBaseBinding) bindings[1]);
        // There is no separate root field, so the root's tag is cleared through container.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // When this binding is clean, it still reports pending if the title has work left.
        return commonTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                // Only a full change (field id 0) from local field 0, the title, sets bit 0x1;
                // everything else returns false.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(commonTitle);
    }
}
