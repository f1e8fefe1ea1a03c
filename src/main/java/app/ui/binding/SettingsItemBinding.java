/*
 * Binds a settings row holding two rows and two texts, with no variables or nested bindings.
 * mapBindings fills four slots: slot 0 is the root row and slots 1 to 3 come from the id map. The
 * constructor passes them to the base class in its argument order, then registers the binding on
 * the root and schedules a rebind. That rebind only clears the dirty flag.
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

import com.welnotec.R;

public class SettingsItemBinding extends BaseSettingsItemBinding {

    /**
     * For example, the view with id R.id.text2 lands in slot 2, which the constructor passes as
     * valueText.
     */
    @Nullable
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(2131297463, 1);
        sViewIdMap.put(R.id.text2, 2);
        sViewIdMap.put(2131296966, 3);
    }

    public long mDirtyFlags = -1L;

    public SettingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 plus the three mapped ids, with no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIdMap));
    }

    private SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base-class argument order: slot 0 as firstRow, slot 3 as
        // secondRow, slot 1 as titleText and slot 2 as valueText.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // firstRow is the root view, so this clears the root's tag.
        this.firstRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing finer-grained to track.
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
        // Always true, with nothing stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so the answer is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
