/*
 * Concrete share panel binding. mapBindings fills a five-slot array: the LinearLayout root goes
 * into slot 0 by its tag, and four views go into slots 1 to 4 by id. The constructor hands slots 1
 * to 4 to TitleContentBinding and keeps the root. Nothing is bound to data, so executeBindings
 * only clears dirtyFlags, which invalidateAll sets to 1.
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

import com.lanredor.kaka.R;

/**
 * Share panel binding with four mapped views under a LinearLayout root.
 */
public class TitleContentBindingImpl extends TitleContentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The indices must stay within the array size of 5 that the public constructor passes to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.share_panel_title, 1);
        sViewsWithIds.put(R.id.share_panel_description, 2);
        sViewsWithIds.put(R.id.share_panel_channels, 3);
        sViewsWithIds.put(R.id.share_panel_cancel, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The field starts at -1, is set to 1 by the constructor's invalidateAll, and is set to 0 by
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public TitleContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TitleContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the base parameters in order. As a result, the view with id
        // share_panel_title becomes bodyView, share_panel_description becomes titleView,
        // share_panel_channels becomes contentLayout and share_panel_cancel becomes subtitleView.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2],
                (LinearLayout) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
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
