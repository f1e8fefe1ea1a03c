/*
 * Binds an avatar layout with an image, two icons, a progress bar and a text. It has no variables
 * or nested bindings, so its only state is one dirty bit. mapBindings fills six slots, with slot 0
 * being the root LinearLayout and slots 1 to 5 found by view id. The constructor passes them to
 * the base class, clears the root's tag and schedules the first rebind, which only resets the
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welnotec.R;

public class RoundedAvatarBinding extends AvatarProgressBinding {

    /**
     * Slot 5 is keyed by the R.id.text constant rather than a literal, but it is mapped the same
     * way as the others.
     */
    @Nullable
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(2131296609, 1);
        sViewIdMap.put(2131296926, 2);
        sViewIdMap.put(2131297228, 3);
        sViewIdMap.put(2131296656, 4);
        sViewIdMap.put(R.id.text, 5);
    }

    public long mDirtyFlags = -1L;

    public RoundedAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 6 covers the root plus the five mapped ids, and null means no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
    }

    private RoundedAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable values are watched.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            );
        // infoLayout is the root view from slot 0; clearing its tag ends its role as a lookup
        // marker.
        this.infoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit; hasPendingBindings reports true until executeBindings
                // clears it.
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
        // Every variable id is reported as accepted, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the only dirty bit; no views are updated.
            mDirtyFlags = 0;
        }
    }
}
