/*
 * Wires the moment card layout, which nests the share layout, into a binding with no variables.
 * The constructor maps 14 slots, including the share binding, passes them to the base class, tags
 * the two root-level views and invalidates itself and the share binding. The share binding is
 * observed as local field 0: a full change there sets dirty bit 0x1, invalidateAll uses bit 0x2,
 * and executeBindings clears both and runs the share binding's pending work.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.v.VText;
import com.google.android.material.imageview.ShapeableImageView;
import com.yalantis.ucrop.R;

public class MomentBinding extends MomentBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        // The include table is sized to the same 14 slots as the binding array; the share layout
        // sits inside the view in slot 1 and its binding is stored in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(1, new String[]{"kaka_moment_share"}, new int[]{2}, new int[]{2131493024});
    }

    @Nullable
    public static final SparseIntArray idToIndex;

    static {
        // Ids map to slots 3 to 13; slot 0 (scroll root), slot 1 (content layout) and slot 2
        // (included binding) are filled without this map.
        idToIndex = new SparseIntArray();
        idToIndex.put(2131297510, 3);
        idToIndex.put(R.id.parent, 4);
        idToIndex.put(2131296381, 5);
        idToIndex.put(2131296912, 6);
        idToIndex.put(2131296917, 7);
        idToIndex.put(2131296914, 8);
        idToIndex.put(R.id.guideline, 9);
        idToIndex.put(2131296865, 10);
        idToIndex.put(2131297475, 11);
        idToIndex.put(2131297509, 12);
        idToIndex.put(2131297064, 13);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;

    public MomentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, idToIndex));
    }

    private MomentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the share binding is watched as field 0. Slots are
        // not passed in order: slot 5 becomes rootLayout, slot 4 the cover frame and slot 3
        // countText.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[5], (KakaMomentShareBinding) bindings[2],
                (Guideline) bindings[9], (ShapeableImageView) bindings[10], (AvatarImageView) bindings[6],
                (VText) bindings[8], (VText) bindings[7], (LinearLayout) bindings[13], (FrameLayout) bindings[4],
                (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[3]);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so this binding stays pending while the share binding has
        // unapplied changes, even when its own flags are 0.
        if (shareInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        shareInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShare((KakaMomentShareBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(shareInclude);
    }

    private boolean onChangeShare(KakaMomentShareBinding Share, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shareInclude.setLifecycleOwner(lifecycleOwner);
    }
}
