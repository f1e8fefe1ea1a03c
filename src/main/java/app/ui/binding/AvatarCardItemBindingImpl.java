/*
 * Binds a seven-slot view tree into the AvatarCardItemBinding fields and tracks only whether a
 * rebind is due. The public constructor asks mapBindings for the views, and the private one hands
 * them to the base class and clears the layout tag. invalidateAll then marks the binding dirty, so
 * hasPendingBindings stays true until executeBindings resets the flag. No variable or observed
 * field feeds any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AvatarCardItemBindingImpl extends AvatarCardItemBinding  {

    /**
     * Maps a view id in the inflated tree to its slot in the bindings array; slot 0 is kept for
     * the root, so the six entries fill slots 1 to 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296477, 1);
        sViewsWithIds.put(2131296989, 2);
        sViewsWithIds.put(2131296987, 3);
        sViewsWithIds.put(2131297294, 4);
        sViewsWithIds.put(2131297292, 5);
        sViewsWithIds.put(2131297249, 6);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Starts with all bits set and is replaced in the constructor by invalidateAll; each method
     * here reads or writes it inside synchronized(this).
     */
    public long dirtyFlags = -1;

    public AvatarCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the array for the root plus the six mapped ids; no includes are
        // declared, hence the null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AvatarCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 3 is
        // passed before slot 2, so each ImageView field depends on which slot its id maps to.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[4]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the data binding layout puts on the root view; setRootTag then stores
        // this binding on the root so it can be looked up from that view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only dirty bit this binding uses; executeBindings clears it back to
            // 0.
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
     * Nothing is written to the views; a pass only clears dirtyFlags, so hasPendingBindings
     * returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
