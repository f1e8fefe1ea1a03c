/*
 * Binds a layout holding two video views, an avatar, a row and a text, with no variables or nested
 * bindings. mapBindings fills six slots, with slot 0 being the root FrameLayout passed on as
 * container. The constructor hands the slots to the base class, clears the root's tag, registers
 * the binding on the root and schedules a rebind. A single dirty bit is the only state, and
 * executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.view.video.VideoSecondView;
import com.lanredor.kaka.widgets.AvatarImageView;

public class VideoSecondItemBinding extends VideoPairBinding {

    @Nullable
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        // view id -> binding slot
        sViewIdMap.put(2131296864, 1);
        // Slots 1 to 5 each receive the view whose id is the key; two of them hold the video views
        // passed to the base class.
        sViewIdMap.put(2131296858, 2);
        sViewIdMap.put(2131296984, 3);
        sViewIdMap.put(2131296843, 4);
        sViewIdMap.put(2131297504, 5);
    }

    /**
     * All bits set until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public VideoSecondItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, the root plus five mapped ids, and no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
    }

    private VideoSecondItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 since nothing is observed. Slots are passed in the base-class
        // argument order, with slot 2 ahead of slot 1 for the two video views.
        super(bindingComponent, root, 0
            , (AvatarImageView) bindings[4]
            , (VideoSecondView) bindings[2]
            , (VideoSecondView) bindings[1]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            );
        // container is the root view from slot 0, and this clears its tag.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the one dirty bit and schedules executeBindings.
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
        // True for every id, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The rebind only clears the flag, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
}
