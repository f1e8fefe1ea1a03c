/*
 * Holds the views of a user info share layout for a subclass to fill. The constructor stores two
 * images, two texts and two nested bindings, and registers each nested binding as a child of this
 * one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseUserInfoShareBinding extends ViewDataBinding {

    // views
    @NonNull
    public final IconTextBinding userInfo;
    @NonNull
    public final CommonQrShareItemBinding qrShare;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;

    /**
     * The order of the view arguments here is what a subclass must follow, since it differs from
     * the field order.
     */
    public BaseUserInfoShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageLeft
        , ImageView imageRight
        , IconTextBinding userInfo
        , CommonQrShareItemBinding qrShare
        , TextView nameText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.imageLeft = imageLeft;
            this.imageRight = imageRight;
            this.userInfo = userInfo;
            // Registering userInfo lets its rebind requests reach this binding.
            setContainedBinding(this.userInfo);
            this.qrShare = qrShare;
            // qrShare is registered the same way, so either nested binding can trigger a rebind
            // here.
            setContainedBinding(this.qrShare);
            this.nameText = nameText;
            this.subtitleText = subtitleText;
    }
}
