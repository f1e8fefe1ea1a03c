/*
 * Gives typed access to the six views of the pull-to-camera guide cell and inflates that cell
 * through the data binding library. A subclass hands the views to the constructor; inflate returns
 * the binding the default component creates for cell_timeline_pull_refresh, viewed as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;

/**
 * Base type for the pull-to-camera guide cell: the pieces that slide apart while the feed is pulled, and its title.
 */
public abstract class AvatarCardItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView contentView;

    @NonNull
    public final ImageView actionView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView footerView;

    @NonNull
    public final ImageView iconView;

    /**
     * Only the base constructor runs and the views are stored as passed; no text, image or
     * listener is set.
     */
    public AvatarCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, ImageView contentView, ImageView actionView, TextView titleView, ImageView footerView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.footerView = footerView;
        this.iconView = iconView;
    }

    @NonNull
    public static AvatarCardItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is attached to root only when attachToRoot is true; a binding of another type
        // would fail the cast with ClassCastException.
        return (AvatarCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_timeline_pull_refresh, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
