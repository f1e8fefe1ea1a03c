/*
 * Concrete top guide binding. mapBindings fills a seven-slot array: the LinearLayout root goes
 * into slot 0 by its tag, and the six views go into slots 1 to 6 by the ids below. Slots 1 to 6
 * are cast and passed to ScrollableHeaderBinding in its parameter order, and slot 0 is kept as
 * rootLayout. With no variables or observed fields, executeBindings only resets dirtyFlags, which
 * invalidateAll sets to 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;

/**
 * Top guide binding with six id-mapped views under a LinearLayout root.
 */
public class ScrollableHeaderBindingImpl extends ScrollableHeaderBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The indices 1 to 6 must match both the array size of 7 passed to mapBindings and the
        // casts in the private constructor. For example, top_guide_scroll maps to index 5, which
        // is cast to HorizontalScrollView and becomes scrollView.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.top_guide_title, 1);
        sViewsWithIds.put(R.id.top_guide_subtitle, 2);
        sViewsWithIds.put(R.id.top_guide_close, 3);
        sViewsWithIds.put(R.id.top_guide_action, 4);
        sViewsWithIds.put(R.id.top_guide_scroll, 5);
        sViewsWithIds.put(R.id.top_guide_share_container, 6);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The field starts at -1, becomes 1 through the constructor's invalidateAll, and returns to 0
     * after executeBindings.
     */
    public long dirtyFlags = -1;

    public ScrollableHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ScrollableHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order TextView, TextView, ImageView, TextView,
        // HorizontalScrollView, LinearLayout. A layout change that alters any of these view types
        // makes construction throw ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (HorizontalScrollView) bindings[5], (LinearLayout) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag has served its purpose once the root is read from slot 0, so it is
        // cleared. setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
