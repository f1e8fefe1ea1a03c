/*
 * Binds a nine-slot screen whose root NestedScrollView wraps a FrameLayout holding an included
 * feed item layout, plus the views the base class exposes. Its state is a two-bit dirty mask: 0x2
 * from invalidateAll and 0x1 when the nested FeedItemBaseBinding reports a full change through
 * local field 0. Invalidation, the pending check, the lifecycle owner and the execution pass are
 * each mirrored onto includedItem after this binding's own part.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanredor.kaka.widgets.RadiusContainer;
import com.google.android.material.imageview.ShapeableImageView;

public class FeedTimelineFragmentBindingImpl extends FeedTimelineFragmentBinding  {

    /**
     * Size 9 matches the array mapBindings builds; the single include lives inside slot 1, the
     * FrameLayout, and is stored in slot 2 as a binding of the named layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 8 come from view ids; slots 0 to 2 are the root, the FrameLayout and the include.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"layout_main_feed_timeline_item"}, new int[] {2}, new int[] {2131493044});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296962, 3);
        sViewsWithIds.put(2131296865, 4);
        sViewsWithIds.put(2131297473, 5);
        sViewsWithIds.put(2131297509, 6);
        sViewsWithIds.put(2131297475, 7);
        sViewsWithIds.put(2131297064, 8);
    }

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout frameContainer;
    public long dirtyFlags = -1;

    public FeedTimelineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing sIncludes is what puts a binding object rather than a View in slot 2, which the
        // cast to FeedItemBaseBinding relies on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FeedTimelineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: slot 4 is the avatar, slot 3 the container,
        // slot 8 the content layout, and the TextViews come from slots 5, 7 and 6.
        super(bindingComponent, root, 1, (ShapeableImageView) bindings[4], (FeedItemBaseBinding) bindings[2], (RadiusContainer) bindings[3], (LinearLayout) bindings[8], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6]);

        // The root and the FrameLayout are not exposed by the base class, so they are kept here
        // and their tags cleared.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, leaving bit 0x1 for changes reported by the nested binding.
            dirtyFlags = 2;
        }
        // Marks the nested binding dirty too, before one rebind is requested for the whole tree.
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A nested binding with pending work keeps this one pending.
        if (includedItem.hasPendingBindings()) {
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
        // The nested binding observes with the same owner as this one.
        includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedItem((FeedItemBaseBinding) object, fieldId);
        }
        // Ids other than 0 are reported as no change.
        return false;
    }
    private boolean onChangeIncludedItem(FeedItemBaseBinding IncludedItem, int fieldId) {
        // field id 0 means "all fields changed"
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to a single named field of the nested binding returns false and sets no bit.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Own flags are cleared first; executeBindingsOn then runs only the nested binding's
        // pending work, as nothing here sets view values.
        executeBindingsOn(includedItem);
    }
}
