/*
 * Declares the three views of the recommended-users cell that callers use directly. The subclass
 * looks them up and passes them in. inflate goes through data binding with the default component,
 * so it returns whatever binding the library creates for rec_users_card, cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.R;

/**
 * Base type for the recommended-users cell: title, subtitle and the row of user cards.
 */
public abstract class RecommendItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout userContainer;

    /**
     * The views arrive already looked up, and _localFieldCount is passed unchanged to
     * ViewDataBinding.
     */
    public RecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText, LinearLayout userContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.userContainer = userContainer;
    }

    @NonNull
    public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // If the binding created for this layout is not a subclass of this type, the cast throws
        // ClassCastException.
        return (RecommendItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rec_users_card, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
