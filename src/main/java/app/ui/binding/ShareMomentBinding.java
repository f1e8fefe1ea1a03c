/*
 * Binds a moment share layout that includes one nested binding, shareInclude. mapBindings fills
 * eleven slots: slot 1 hosts the include in slot 2, and slots 3 to 10 come from view ids. The
 * mDirtyFlags mask uses 0x1 for a change reported by the nested binding and 0x2 for a full
 * invalidation. executeBindings clears the mask and runs the nested binding's pending work.
 * setLifecycleOwner and hasPendingBindings both pass through to that nested binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.v.VText;
import com.google.android.material.imageview.ShapeableImageView;
import com.yalantis.ucrop.R;

public class ShareMomentBinding extends ProfileHeaderBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewIdMap;

    static {
        // Eleven matches the slot count given to mapBindings. The view in slot 1 contains one
        // included layout, which fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"kaka_moment_share"},
            new int[] {2},
            new int[] {2131493024});
        // Slots 3 to 10 are filled from these ids; slot 0 is the root and slots 1 and 2 come from
        // the include setup.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(2131296381, 3);
        sViewIdMap.put(2131296912, 4);
        sViewIdMap.put(2131296917, 5);
        sViewIdMap.put(2131296914, 6);
        sViewIdMap.put(R.id.guideline, 7);
        sViewIdMap.put(2131296865, 8);
        sViewIdMap.put(2131297475, 9);
        sViewIdMap.put(2131297509, 10);
    }

    // views
    @NonNull
    public final LinearLayout mContentLayout;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ShareMomentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewIdMap));
    }

    private ShareMomentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the nested shareInclude binding is observed, as
        // local field 0. Slot 0, the root FrameLayout, becomes rootLayout.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[3]
            , (KakaMomentShareBinding) bindings[2]
            , (Guideline) bindings[7]
            , (ShapeableImageView) bindings[8]
            , (AvatarImageView) bindings[4]
            , (VText) bindings[6]
            , (VText) bindings[5]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // Slot 1 is the view that hosts the include. It is kept in this subclass field because the
        // base constructor takes no argument for it.
        this.mContentLayout = (LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        // Clears the tags on both located views that carried one, the content layout and the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; it replaces any earlier 0x1 because a full
                // rebind covers that change.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the nested binding makes the scheduled rebind refresh it too.
        shareInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when this mask is 0.
        if (shareInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any variable id without storing it.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner so that it observes the same lifecycle.
        shareInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested binding, is watched; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShareInclude((KakaMomentShareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareInclude(KakaMomentShareBinding ShareInclude, int fieldId) {
        // Field id 0 sets bit 0x1. If the mask was 0, it becomes 1 and a rebind is due.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the nested binding runs, so a change reported during that run still
            // leaves a fresh bit.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work; this layout has nothing else to bind.
        executeBindingsOn(shareInclude);
    }
}
