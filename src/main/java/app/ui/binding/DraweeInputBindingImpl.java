/*
 * Fills eight slots from the profile edit layout, builds the title bar's binding from its include,
 * and passes both to the base type. The dirty flags use two bits: 0x2 from invalidateAll and 0x1
 * from a change on local field 0. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also reach the title binding, so the included bar rebinds together with the
 * sheet.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.RadiusContainer;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.lanredor.kaka.widgets.v.VInputBox;
import com.lanredor.kaka.widgets.v.VText;

/**
 * Binding of fragment_settings_profile_edit: the title include sits in the root and its binding
 * takes slot 1; the avatar, name, gender choices and nickname input follow.
 */
public class DraweeInputBindingImpl extends DraweeInputBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The size 8 matches the slot count given to mapBindings. The three arrays give the
        // include's tag name, its binding slot and its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"common_view_title"}, new int[]{1}, new int[]{R.layout.common_view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_avatar, 2);
        sViewsWithIds.put(R.id.text_name_first, 3);
        sViewsWithIds.put(R.id.image_camera, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.nickname_input, 6);
        sViewsWithIds.put(R.id.nickname_hint, 7);
    }

    public long dirtyFlags = -1;

    public DraweeInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DraweeInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives onFieldChange its field 0. Slots 2, 4 and 3 go to image,
        // cameraIcon and nameText in that order, and the subtitle comes from slot 7 while the
        // input comes from slot 6.
        super(bindingComponent, root, 1, (RadiusContainer) bindings[0], (VDraweeView) bindings[2], (ImageView) bindings[4],
                (TextView) bindings[3], (VText) bindings[5], (VText) bindings[7], (VInputBox) bindings[6], (ImageTextsBaseBinding) bindings[1]);
        // Slot 0 is the root here, so container is the view whose layout tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 and drops bit 0x1. Any nonzero value counts as pending.
            dirtyFlags = 2;
        }
        // The title binding is invalidated too, since these flags do not cover its state.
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
        // Even with no own bits set, a pending rebind in the title bar still counts. Callers
        // waiting on this binding therefore also wait for the include.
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
        // Only field 0 of local field 0 is handled: it sets bit 0x1 and returns true so the base
        // class requests a rebind. Every other change returns false and is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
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
        // Flags are already cleared when the title binding's pending work runs here, as part of
        // this binding's pass.
        executeBindingsOn(commonTitle);
    }
}
