/*
 * Wires the API change screen by mapping its root, four views found by id and the included title
 * bar binding into a six-slot array. The slots are passed to the parent in its parameter order.
 * The title bar is observed as local field 0, so a change to it sets dirty bit 0x1, while 0x2
 * marks a full invalidation. Invalidation, pending checks, lifecycle owner and binding execution
 * are each forwarded to it.
 */
package com.lanredor.kaka.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanredor.kaka.BR;
import com.lanredor.kaka.R;

public class FragmentSettingsApiChangeBindingImpl extends FragmentSettingsApiChangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 includes common_view_title into slot 1, and layout_confirm1, text1,
        // layout_confirm2 and text2 take slots 2 to 5; so layoutConfirm2, passed before text1,
        // reads bindings[4] while text1 reads bindings[3].
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_view_title"},
            new int[] {1},
            new int[] {R.layout.common_view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_confirm1, 2);
        sViewsWithIds.put(R.id.text1, 3);
        sViewsWithIds.put(R.id.layout_confirm2, 4);
        sViewsWithIds.put(R.id.text2, 5);
    }

    public FragmentSettingsApiChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsApiChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count for the single observed field, titleBar.
        super(bindingComponent, root, 1
            , (com.lanredor.kaka.widgets.RadiusContainer) bindings[0]
            , (com.lanredor.kaka.widgets.RadiusContainer) bindings[2]
            , (com.lanredor.kaka.widgets.RadiusContainer) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.lanredor.kaka.databinding.CommonViewTitleBinding) bindings[1]
            );
        // Clears the root's tag after mapping, before setRootTag links this binding to it.
        this.layout.setTag(null);
        // Marks titleBar as contained here so its rebinds go through this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the title bar too, so its views rebind on the same pass as this binding.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags start all-ones and stay nonzero until executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Title bar work still waiting makes this binding report pending even when its own flags
        // are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to the title bar.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the title bar, is observed; other ids fall through to false.
                return onChangeTitleBar((com.lanredor.kaka.databinding.CommonViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.lanredor.kaka.databinding.CommonViewTitleBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // Whole-object changes set bit 0x1, so flags at 0x2 become 0x3, and returning true
            // asks for a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the title bar's bindings run, so a change during that run
        // leaves new pending work marked.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
