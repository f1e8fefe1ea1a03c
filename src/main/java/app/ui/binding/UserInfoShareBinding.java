/*
 * Binds a user info share layout that includes two nested bindings, userInfo and qrShare.
 * mapBindings fills eight slots: slot 0 is the root, slot 1 hosts the includes that fill slots 2
 * and 3, and slots 4 to 7 come from view ids. The mDirtyFlags mask uses 0x1 for a userInfo change,
 * 0x2 for a qrShare change and 0x4 for a full invalidation. executeBindings clears the mask and
 * then runs both nested bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class UserInfoShareBinding extends BaseUserInfoShareBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewIdMap;

    static {
        // Eight matches the slot count given to mapBindings, and slot 1 is declared as holding the
        // two included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"common_user_info_item", "common_qr_share_item"},
            new int[] {2, 3},
            new int[] {2131492931, 2131492930});
        // Slots 4 to 7 are filled from these ids.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(2131296863, 4);
        sViewIdMap.put(2131296843, 5);
        sViewIdMap.put(2131297499, 6);
        sViewIdMap.put(2131297475, 7);
    }

    // views
    @NonNull
    public final FrameLayout mRootLayout;
    @NonNull
    public final RelativeLayout mHeaderLayout;
    /**
     * Starts with every bit set, then the constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public UserInfoShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewIdMap));
    }

    private UserInfoShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each nested binding, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (IconTextBinding) bindings[3]
            , (CommonQrShareItemBinding) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // The root (slot 0) and the include host (slot 1) have no base-class parameter, so this
        // class keeps them itself and clears their tags.
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mHeaderLayout = (RelativeLayout) bindings[1];
        this.mHeaderLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation replaces the mask with 0x4, which covers any earlier
                // nested-change bits.
                mDirtyFlags = 0x4L;
        }
        // Both nested bindings are invalidated so the scheduled rebind refreshes them as well.
        qrShare.invalidateAll();
        userInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this mask is nonzero or if either nested binding has pending work,
            // checking qrShare before userInfo.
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
            // Every variable id is reported as set, and nothing is kept.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both nested bindings follow the same lifecycle owner as this one.
        qrShare.setLifecycleOwner(lifecycleOwner);
        userInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is userInfo and 1 is qrShare; any other id needs no rebind.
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
                    // Field id 0 of userInfo sets bit 0x1. For example, a mask of 2 becomes 3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQrShare(CommonQrShareItemBinding QrShare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field id 0 of qrShare sets bit 0x2; other field ids are ignored.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The reset happens under the lock before the nested bindings run, so a change
            // reported meanwhile is kept as a new bit.
            mDirtyFlags = 0;
        }
        // qrShare's pending work runs first, then userInfo's.
        executeBindingsOn(qrShare);
        executeBindingsOn(userInfo);
    }
}
