/*
 * Abstract holder for a list item layout made of an icon, a rounded container, a content row and
 * two texts; the static inflate method builds it from a layout resource and returns the typed
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;

public abstract class RadiusItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RadiusContainer container;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public RadiusItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, RadiusContainer container, LinearLayout contentLayout, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    //region Static

    @NonNull
    public static RadiusItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout by resource id through the default component and casts the result.
        // Root and attachToRoot act as they do in LayoutInflater, so when attachToRoot is false
        // the parent only supplies layout parameters.
        return (RadiusItemBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131493215, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
    //endregion
}
