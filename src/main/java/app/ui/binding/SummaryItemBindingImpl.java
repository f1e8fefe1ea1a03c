/*
 * Maps a four-slot row onto SummaryItemBinding, keeping the top LinearLayout as rootLayout4 while
 * an inner LinearLayout and two TextViews go to the base. The only state is the dirty flag:
 * invalidateAll sets it in the constructor, hasPendingBindings reports it, and executeBindings
 * clears it.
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

public class SummaryItemBindingImpl extends SummaryItemBinding  {

    /**
     * The first two ids are the same ones TextPairItemBindingImpl maps to slots 1 and 2, here
     * joined by a third for the LinearLayout in slot 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297510, 1);
        sViewsWithIds.put(2131297508, 2);
        sViewsWithIds.put(2131296957, 3);
    }

    @NonNull
    public final LinearLayout rootLayout4;
    public long dirtyFlags = -1;

    public SummaryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SummaryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the base rootLayout, slot 2 secondaryText and slot 1 primaryText; the
        // true root stays in slot 0.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);

        this.rootLayout4 = (LinearLayout) bindings[0];
        this.rootLayout4.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Only clears the flag; both TextViews keep their inflated content.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
