/*
 * Gives typed access to the flash-topic recommendation cell (its title, its more button and the
 * bindings of the two included moment pairs) and inflates that cell through the data binding
 * library. A subclass passes the views and nested bindings to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;

/**
 * Base type for the flash-topic recommendation cell: a title, two moment pairs and a more button.
 */
public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final VideoPairBinding firstItem;

    @NonNull
    public final VideoPairBinding secondItem;

    @NonNull
    public final TextView moreButton;

    /**
     * Views and nested bindings are stored as passed; no nested binding is registered as contained
     * here.
     */
    public ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, VideoPairBinding firstItem, VideoPairBinding secondItem, TextView moreButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.moreButton = moreButton;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates layout_main_feed_timeline_flash_recommend; a binding of another type for it
        // would throw ClassCastException at the cast.
        return (ContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_main_feed_timeline_flash_recommend, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
