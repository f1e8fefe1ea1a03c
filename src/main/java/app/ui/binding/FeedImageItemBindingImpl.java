/*
 * Maps a five-slot tree onto TextCardBaseBinding, with the root RadiusContainer becoming the
 * base's container field and one ImageView plus three TextViews in slots 1 to 4. Its only state is
 * the dirty flag: set to 1 by invalidateAll during construction, reported by hasPendingBindings,
 * and cleared by executeBindings without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;
import com.welnotec.R;

public class FeedImageItemBindingImpl extends TextCardBaseBinding {

    /**
     * Two entries use R.id constants and two use plain integers; mapBindings treats both alike as
     * view ids.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(2131297463, 2);
        sViewsWithIds.put(R.id.text2, 3);
        sViewsWithIds.put(2131297481, 4);
    }

    public long dirtyFlags = -1;

    public FeedImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FeedImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes straight to the base as the container, so no extra root field is
        // declared and the tag is cleared through container.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RadiusContainer) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);


        this.container.setTag(null);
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
     * With no variables, a pass only resets the flag and leaves every view as inflated.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
