/*
 * Maps a five-slot item tree onto ImageItemBinding, keeping the top LinearLayout as its own field
 * while four views found by id go to the base. The only state is the dirty flag: invalidateAll
 * sets it in the constructor, hasPendingBindings reports it, and executeBindings clears it without
 * writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public class ImageItemBindingImpl extends ImageItemBinding  {

    /**
     * Four ids mapped to slots 1 to 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296853, 1);
        sViewsWithIds.put(2131296985, 2);
        sViewsWithIds.put(2131296865, 3);
        sViewsWithIds.put(2131297509, 4);
    }

    @NonNull
    public final LinearLayout rootLayout3;
    public long dirtyFlags = -1;

    public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base rootLayout is slot 2, a LinearLayout found by id, not the root in slot 0; the
        // photo comes from slot 3 and the caption from slot 4.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ShapeableImageView) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[4]);

        // rootLayout3 holds the real root from slot 0; its name differs from the inherited
        // rootLayout, which refers to a different view.
        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);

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
     * Only resets the flag; no view is updated by this pass.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
