/*
 * Fills the avatar crop binding by mapping the inflated tree into a six-slot array and handing the
 * slots to the parent constructor. A single dirty-flag word then records whether a rebind is
 * pending. The layout has no variables or observed fields, so a rebind only clears the flags.
 */
package com.lanredor.kaka.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;

public class ActivityAvatarCropBindingImpl extends ActivityAvatarCropBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots, leaving slot 0 for the root; that is why bindings[0]
        // becomes ucropPhotobox and the five ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ucrop_frame, 1);
        sViewsWithIds.put(R.id.ucrop, 2);
        sViewsWithIds.put(R.id.controls_wrapper, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
    }

    public ActivityAvatarCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAvatarCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.yalantis.ucrop.view.UCropView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tag on the root once its views are mapped, before setRootTag links this
        // binding to the root view.
        this.ucropPhotobox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0x1 under the lock so hasPendingBindings reports true until executeBindings
        // next runs, and requestRebind schedules that run.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags start with every bit set and invalidateAll leaves 0x1, so this is true from
        // construction until executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
