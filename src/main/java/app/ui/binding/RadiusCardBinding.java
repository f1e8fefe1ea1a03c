/*
 * Binds a card layout that has no variables or nested bindings, so it only locates views and
 * tracks one dirty bit. The public constructor has mapBindings fill a nine-slot array from the id
 * map. The private constructor hands those slots to the base class. Invalidating sets the bit and
 * schedules a rebind; executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.RadiusContainer;

public class RadiusCardBinding extends RadiusCardBaseBinding {

    /**
     * Slots 1 to 8 are filled from view ids; slot 0 is the root, which mapBindings stores without
     * an id entry.
     */
    @Nullable
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(2131297511, 1);
        sViewIdMap.put(2131297512, 2);
        sViewIdMap.put(2131296387, 3);
        sViewIdMap.put(2131296388, 4);
        sViewIdMap.put(2131296389, 5);
        sViewIdMap.put(2131296973, 6);
        sViewIdMap.put(2131297505, 7);
        sViewIdMap.put(2131297497, 8);
    }

    public long mDirtyFlags = -1L;

    public RadiusCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, and no included layouts, so null is passed for the includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIdMap));
    }

    private RadiusCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The root LinearLayout in slot 0
        // is the fourth view argument, and slot 0 also backs rootLayout, whose tag is cleared
        // below.
        super(bindingComponent, root, 0
            , (AvatarImageView) bindings[3]
            , (AvatarImageView) bindings[4]
            , (AvatarImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (RadiusContainer) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tag on the root layout now that the binding holds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so any nonzero mask means a full rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing it, because nothing in this layout depends on
        // one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, since there are no expressions or
            // nested bindings to run.
            mDirtyFlags = 0;
        }
    }
}
