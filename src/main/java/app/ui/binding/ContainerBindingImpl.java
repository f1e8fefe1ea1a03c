/*
 * Concrete flash recommend binding: it maps the title and more texts by id and the two included
 * feed_media_item layouts as nested bindings, then keeps those nested bindings in step with its
 * own invalidation, pending checks, lifecycle owner and binding pass. dirtyFlags uses bits 0 and 1
 * for changes reported by the first and second item, and bit 2 for a full invalidation.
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
import androidx.lifecycle.LifecycleOwner;

import com.lanredor.kaka.R;

/**
 * Flash recommend binding: two id-mapped texts and two included feed_media_item layouts under a LinearLayout root.
 */
public class ContainerBindingImpl extends ContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes sit in the slot-0 root; their bindings land in slots 3 and 4.
        sIncludes.setIncludes(0,
            new String[] {"feed_media_item", "feed_media_item"},
            new int[] {3, 4},
            new int[] {R.layout.feed_media_item, R.layout.feed_media_item});
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.flash_recommend_title, 1);
        sViewsWithIds.put(R.id.flash_recommend_more, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public ContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the title is slot 1, the items are 3 and 4, the
        // more button is 2; 2 is the local field count, one per item.
        super(bindingComponent, root, 2, (TextView) bindings[1], (VideoPairBinding) bindings[3], (VideoPairBinding) bindings[4], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Each item is invalidated too, so a full rebind covers its views.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either item counts as pending here even when this binding is clean.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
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
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field N watches the N-th included binding; field id 0 is BR._all.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                // For example, a full change from the second item arrives as localFieldId 1 and
                // sets 1L << 1, that is 0x2; any other id or fieldId is declined.
                dirtyFlags |= 1L << localFieldId;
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
        // The nested items run their own pending bindings after this flag is cleared.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
    }
}
