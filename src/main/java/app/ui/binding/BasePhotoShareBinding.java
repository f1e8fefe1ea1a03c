/*
 * Holds the views of a photo share layout for a subclass that locates them. The constructor stores
 * each view and registers the two nested bindings, userInfo and qrShare, as children. A subclass
 * can then drive those nested bindings' pending work and lifecycle owner through its own methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;
import com.lanredor.kaka.widgets.v.zoom_image.PhotoDraweeView;

public abstract class BasePhotoShareBinding extends ViewDataBinding {

    // views
    @NonNull
    public final IconTextBinding userInfo;
    @NonNull
    public final CommonQrShareItemBinding qrShare;
    @NonNull
    public final RadiusContainer radiusContainer;
    @NonNull
    public final PhotoDraweeView photoView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Subclasses must pass arguments in this order (photoView first, then userInfo, rootLayout and
     * so on), which differs from the field order above.
     */
    public BasePhotoShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhotoDraweeView photoView
        , IconTextBinding userInfo
        , RelativeLayout rootLayout
        , RadiusContainer radiusContainer
        , CommonQrShareItemBinding qrShare
        , TextView titleText
        , TextView subtitleText
        , TextView nicknameText
        , TextView idText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.photoView = photoView;
            this.userInfo = userInfo;
            // userInfo becomes a child binding, so a rebind it requests is forwarded to this
            // binding.
            setContainedBinding(this.userInfo);
            this.rootLayout = rootLayout;
            this.radiusContainer = radiusContainer;
            this.qrShare = qrShare;
            // qrShare is registered the same way, so both nested bindings report to this one.
            setContainedBinding(this.qrShare);
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.nicknameText = nicknameText;
            this.idText = idText;
    }
}
