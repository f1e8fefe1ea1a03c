/*
 * Maps the invite card into five slots and passes all of them, root first, to CardItemBinding,
 * keeping no root field of its own. The layout tag is cleared through the inherited card field. No
 * variables or observed fields exist, so the dirty flag only tracks a queued rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanredor.kaka.R;

/**
 * Invite card binding; the root is the card itself, with four id-mapped views.
 */
public class NoFriendInviteItemBinding extends CardItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The constructor reads slots 1 to 4 in order as the image, the button, the subtitle and
        // the title. The count of 5 passed to mapBindings covers them and the root.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.invite_card_image, 1);
        sViewsWithIds.put(R.id.invite_card_button, 2);
        sViewsWithIds.put(R.id.invite_card_subtitle, 3);
        sViewsWithIds.put(R.id.invite_card_title, 4);
    }

    public long dirtyFlags = -1;

    public NoFriendInviteItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NoFriendInviteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed as a plain View, and the button in slot 2 is cast to
        // TextView.
        super(bindingComponent, root, 0, (View) bindings[0], (SimpleDraweeView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // Clears the tag through the inherited card field before setRootTag links the root to this
        // binding.
        this.card.setTag(null);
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
        // Any variable id is accepted and nothing is stored.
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
