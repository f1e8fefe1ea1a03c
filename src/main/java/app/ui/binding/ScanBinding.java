/*
 * Turns an inflated scan screen into its typed binding: mapBindings fills nine slots, the
 * RelativeLayout root is kept in this class and the other eight go to the base class. There are no
 * variables or observed fields, so the only state is a dirty flag that is set at construction and
 * cleared when bindings run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScanBinding extends ScanBaseBinding {

    @Nullable
    public static final SparseIntArray idToIndex;

    static {
        // Ids take slots 1 to 8; slot 0 is reserved for the root, which gives the array size of 9
        // used below.
        idToIndex = new SparseIntArray();
        idToIndex.put(2131297675, 1);
        idToIndex.put(2131297436, 2);
        idToIndex.put(2131296492, 3);
        idToIndex.put(2131297322, 4);
        idToIndex.put(2131297550, 5);
        idToIndex.put(2131296865, 6);
        idToIndex.put(2131296842, 7);
        idToIndex.put(2131296844, 8);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public ScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, idToIndex));
    }

    private ScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the base class: slot 1 becomes barcodeView, slot 2 actionButton
        // and slot 3 statusText.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[8],
                (ImageView) bindings[6], (TextView) bindings[4], (Button) bindings[2], (LinearLayout) bindings[5],
                (DecoratedBarcodeView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        // Marks bit 0x1 dirty so hasPendingBindings reports true until executeBindings runs after
        // requestRebind.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
