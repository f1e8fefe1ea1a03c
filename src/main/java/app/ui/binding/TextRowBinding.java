/*
 * Exposes the title, subtitle and action button of the tail guide cell and inflates
 * cell_timeline_tail_guide with the default data binding component. The result is cast to this
 * type, so the binding created for that layout must extend it.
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
 * Base type for the tail guide cell: title, subtitle and one action button.
 */
public abstract class TextRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView actionButton;

    /**
     * The three TextViews must be passed in title, subtitle, action order. They share one type, so
     * passing them in the wrong order would compile but wire the wrong views.
     */
    public TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText, TextView actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    /**
     * root supplies layout parameters even when attachToRoot is false.
     */
    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return (TextRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_timeline_tail_guide, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
