/*
 * Builds a header binding whose root is a RadiusContainer holding an included layout and two
 * TextViews, and keeps the nested binding in step with its own state. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each handle this binding first and
 * then forward to includedHeader. onFieldChange turns a full change in the nested binding (local
 * field 0) into dirty bit 0x1. Two bits are used, 0x2 from invalidateAll and 0x1 from the nested
 * binding, and executeBindings clears both.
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

import com.lanredor.kaka.widgets.RadiusContainer;

public class CommonHeaderBindingImpl extends CommonHeaderBinding {

    /**
     * Declares one include, nested in slot 0 and stored in slot 1, with the layout name and layout
     * id that mapBindings needs to create its own binding; the size 4 matches the count passed to
     * mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"common_view_title"}, new int[]{1}, new int[]{2131492946});
    }

    /**
     * Only slots 2 and 3 come from view ids; slot 0 is the root and slot 1 the include.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297502, 2);
        sViewsWithIds.put(2131296954, 3);
    }

    public long dirtyFlags = -1;

    public CommonHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 4 slots: root, included binding, then the two mapped TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommonHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed field, which onFieldChange treats as the
        // included binding; slot 3 is passed as titleText and slot 2 as subtitleText.
        super(bindingComponent, root, 1, (RadiusContainer) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (ImageTextsBaseBinding) bindings[1]);


        // The root here is the container itself, so its tag is cleared through the inherited field
        // rather than a separate root field.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is distinct from the 0x1 set by onChangeIncludedHeader, so a full
            // invalidation and a nested change are recorded separately.
            dirtyFlags = 2;
        }
        // The nested binding is marked dirty as well, before the single rebind request for the
        // whole tree.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when dirtyFlags is 0.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so both observe with one lifecycle.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedHeader((ImageTextsBaseBinding) object, fieldId);
        }
        // Any other local field id is reported as unchanged.
        return false;
    }

    private boolean onChangeIncludedHeader(ImageTextsBaseBinding IncludedHeader, int fieldId) {
        // field id 0 means "all fields changed"
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to one named field of the nested binding (fieldId not 0) leaves this binding
        // clean.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Own flags are cleared first; executeBindingsOn then runs the nested binding's pending
        // work, as this binding sets nothing on its own views.
        executeBindingsOn(includedHeader);
    }
}
