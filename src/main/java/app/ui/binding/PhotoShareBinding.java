/*
 * Binds the photo share layout. The public constructor has mapBindings collect the layout's views
 * into a ten-slot array, and the private constructor casts those slots into the base-class fields,
 * including two nested bindings. The mDirtyFlags bitmask records pending work: 0x1 and 0x2 mark
 * changes reported by the nested bindings, and 0x4 marks a full invalidation. executeBindings
 * clears the mask and runs the nested bindings, which is all the binding work done here because
 * setVariable stores nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanredor.kaka.widgets.RadiusContainer;
import com.lanredor.kaka.widgets.v.zoom_image.PhotoDraweeView;

public class PhotoShareBinding extends BasePhotoShareBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewIdMap;

    static {
        // The size 10 matches the slot count passed to mapBindings. setIncludes declares that the
        // view in slot 1 holds two included layouts, which fill slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"common_user_info_item", "common_qr_share_item"},
            new int[] {2, 3},
            new int[] {2131492931, 2131492930});
        // Each entry maps a view id to the slot where mapBindings stores that view; slots 4 to 9
        // are filled this way.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(2131297510, 4);
        sViewIdMap.put(2131297478, 5);
        sViewIdMap.put(2131296863, 6);
        sViewIdMap.put(2131297475, 7);
        sViewIdMap.put(2131296979, 8);
        sViewIdMap.put(2131297507, 9);
    }

    // views
    @NonNull
    public final RadiusContainer mRadiusContainer;
    /**
     * Starts with every bit set, so the binding reports pending work from the start. The
     * constructor's invalidateAll then replaces this value with 0x4.
     */
    public long mDirtyFlags = -1L;

    public PhotoShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewIdMap));
    }

    private PhotoShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two nested bindings that onFieldChange watches as
        // local fields 0 and 1. Slot 0 holds the root view, which is kept in mRadiusContainer
        // instead.
        super(bindingComponent, root, 2
            , (PhotoDraweeView) bindings[6]
            , (IconTextBinding) bindings[3]
            , (RelativeLayout) bindings[1]
            , (RadiusContainer) bindings[8]
            , (CommonQrShareItemBinding) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            );
        // Clears the tag on a view once it has been located, so the tag no longer marks it once
        // the binding holds it.
        this.rootLayout.setTag(null);
        this.mRadiusContainer = (RadiusContainer) bindings[0];
        this.mRadiusContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits rather than OR-ing them, because a full invalidation
                // covers the nested changes that 0x1 and 0x2 would mark.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated too, so the rebind below refreshes them as well.
        qrShare.invalidateAll();
        userInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, then each nested binding, and returns true on
            // the first one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (qrShare.hasPendingBindings()) {
            return true;
        }
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports every variable id as accepted without storing anything, because no variable
            // feeds this layout.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so that both nested bindings observe the same lifecycle as this
        // one.
        qrShare.setLifecycleOwner(lifecycleOwner);
        userInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is userInfo and 1 is qrShare. Any other id returns false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((IconTextBinding) object, fieldId);
            case 1 :
                return onChangeQrShare((CommonQrShareItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(IconTextBinding UserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only field id 0 counts. For example, if the flags are 0, a change from
                    // userInfo sets them to 1 and hasPendingBindings turns true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQrShare(CommonQrShareItemBinding QrShare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A qrShare change sets bit 0x2. If bit 0x1 was already set, the mask becomes
                    // 3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is reset under the lock before the nested work runs, so a change reported
            // during that work sets fresh bits instead of being lost.
            mDirtyFlags = 0;
        }
        // qrShare's pending bindings run first, then userInfo's.
        executeBindingsOn(qrShare);
        executeBindingsOn(userInfo);
    }
}
