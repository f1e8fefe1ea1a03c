/*
 * Wires the account destroy screen by mapping its root layout, two views found by id and an
 * included title bar binding into a four-slot array for the parent. The included binding is
 * observed as local field 0, so changes to it set a dirty bit here. Invalidating, checking for
 * pending work, setting a lifecycle owner and executing bindings are each passed on to it. Bit 0x1
 * marks a title bar change and bit 0x2 a full invalidation.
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

public class FragmentSettingsAccountDestroyBindingImpl extends FragmentSettingsAccountDestroyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the root at index 0 includes common_view_title, whose binding fills slot 1
        // of the four slots; text_name_all and layout_confirm then take slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"common_view_title"},
            new int[] {1},
            new int[] {R.layout.common_view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_name_all, 2);
        sViewsWithIds.put(R.id.layout_confirm, 3);
    }

    public FragmentSettingsAccountDestroyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsAccountDestroyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because titleBar is the single observed field.
        super(bindingComponent, root, 1
            , (com.lanredor.kaka.widgets.RadiusContainer) bindings[0]
            , (com.lanredor.kaka.widgets.RadiusContainer) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.lanredor.kaka.databinding.CommonViewTitleBinding) bindings[1]
            );
        this.layout.setTag(null);
        // Marks titleBar as contained in this binding so its rebinds are driven through this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the title bar so both rebind on the next pass; afterwards this
        // binding's flags read 0x2.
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
        // Pending work in the title bar counts as pending here even when this binding's own flags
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
        // Forwards the same owner so the included title bar observes under this binding's
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.lanredor.kaka.databinding.CommonViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.lanredor.kaka.databinding.CommonViewTitleBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // A whole-object change of the title bar sets bit 0x1; for example, flags at 0x2 after
            // invalidateAll become 0x3, and returning true asks for a rebind.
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
        // Clears the flags first and then runs the title bar's pending bindings, so a title bar
        // change made during that run marks new pending work.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
