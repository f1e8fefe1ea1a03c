/*
 * Binds the settings sheet, including the nested title bar binding. mapBindings fills eight slots:
 * the root goes into slot 0, the container holding the include into slot 1, the include's binding
 * into slot 2 and five views with ids into slots 3 to 7. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on titleBar as well as on this binding, so the
 * parent and the include stay in step.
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
import com.lanredor.kaka.widgets.v.VDraweeView;

/**
 * Binding of fragment_settings_sheet: the title include sits in the container of slot 1 and its
 * binding takes slot 2; five views with ids follow.
 */
public class TitleLayoutBindingImpl extends TitleLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The 8 is the slot count and must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include named common_view_title sits inside the view at slot 1, and its binding
        // lands in slot 2, which the constructor casts to ImageTextsBaseBinding.
        sIncludes.setIncludes(1, new String[]{"common_view_title"}, new int[]{2}, new int[]{R.layout.common_view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_edit, 3);
        sViewsWithIds.put(R.id.text_name_start, 4);
        sViewsWithIds.put(R.id.image_avatar, 5);
        sViewsWithIds.put(R.id.text_name_all, 6);
        sViewsWithIds.put(R.id.text_edit, 7);
    }

    @NonNull
    public final RadiusContainer boundView1;

    /**
     * The field starts at -1, and the constructor's invalidateAll sets it to 2. A field change ORs
     * in 1, giving 3, and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;

    public TitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, which covers field id 0 handled in onFieldChange. Slot 3
        // (layout_edit) becomes cardContainer, 4 (text_name_start) becomes timeText, 5 becomes
        // avatar, 6 (text_name_all) becomes countText and 7 (text_edit) becomes editText.
        super(bindingComponent, root, 1, (RadiusContainer) bindings[0], (RadiusContainer) bindings[3], (TextView) bindings[4],
                (VDraweeView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (ImageTextsBaseBinding) bindings[2]);
        // layout is the slot 0 root, so its layout tag is cleared here, as is the tag on the
        // include's container in slot 1.
        this.layout.setTag(null);
        this.boundView1 = (RadiusContainer) bindings[1];
        this.boundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The include is invalidated too, so a full refresh of this binding also refreshes the
        // title bar.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // When this binding has nothing pending, the answer comes from the include, so pending
        // work in the title bar alone still counts.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that the included binding observes with the same lifecycle as
        // its parent.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the pair of local field 0 and field id 0 marks bit 0x1 and reports a change. Any
        // other pair returns false and leaves the flags alone.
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
        // The flags are cleared first, and then the included binding is run in the same pass.
        executeBindingsOn(titleBar);
    }
}
