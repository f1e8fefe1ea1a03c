/*
 * Maps the settings row into five slots, passes icon, arrow, title and value to
 * DualIconItemBinding, and keeps the LinearLayout root itself. Nothing is bound from variables, so
 * executeBindings only clears the dirty flag that the constructor and invalidateAll set to 1.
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

import com.lanredor.kaka.R;

/**
 * Settings row binding: an icon, the title, the value and an arrow under a LinearLayout root.
 */
public class ImageTextRowBindingImpl extends DualIconItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Indices follow the order in which the constructor call below passes the views: both
        // images first (1, 2), then the two texts (3, 4). Changing one side alone would cast the
        // wrong view.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.image_icon, 1);
        sViewsWithIds.put(R.id.image_arrow, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.text_value, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public ImageTextRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 5 is one more than the largest mapped index, 4, with slot 0 left for the
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ImageTextRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag then ties the root to
        // this binding.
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
                // Any nonzero flag means a rebind is still queued. The flag is read under the same
                // lock that invalidateAll and executeBindings write it under.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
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
