/*
 * Holds a text card's image, rounded container and three text views as final fields, set once by a
 * subclass constructor. A static inflate creates the card layout using the default binding
 * component.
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

import com.lanredor.kaka.widgets.RadiusContainer;

public abstract class TextCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RadiusContainer container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    public TextCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, RadiusContainer container, TextView titleText, TextView subtitleText,
        TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    public static TextCardBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows the usual inflater rule: when it is true and root is non-null, the
        // new view is added to root. The result is cast to this type, which throws
        // ClassCastException if the layout's binding class is different.
        return (TextCardBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131493016, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
