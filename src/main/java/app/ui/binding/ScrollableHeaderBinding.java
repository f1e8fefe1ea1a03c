/*
 * Holds the six views of the top guide cell that callers use directly, and inflates
 * cell_timeline_top_guide with the default data binding component. The concrete subclass finds the
 * views and passes them in through the constructor, after which the fields are final. The result
 * of inflate is cast to this type, so the binding created for that layout must extend it, or the
 * cast throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;

/**
 * Base type for the top guide cell: texts, close and action buttons, and the scrolling row of share channels.
 */
public abstract class ScrollableHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final LinearLayout container;

    /**
     * The subclass must pass the mapped views in exactly this parameter order. Swapping two views
     * of the same type, such as titleText and actionButton, would compile but wire the wrong
     * views.
     */
    public ScrollableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText, ImageView closeButton, TextView actionButton, HorizontalScrollView scrollView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.container = container;
    }

    /**
     * As with LayoutInflater, root also supplies layout parameters for the inflated view when
     * attachToRoot is false.
     */
    @NonNull
    public static ScrollableHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return (ScrollableHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_timeline_top_guide, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
