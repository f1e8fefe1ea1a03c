/*
 * Keeps three views as final fields, assigned once in the constructor after the superclass takes
 * the component, the root view and the local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.business.interact.TorrilioView;

/**
 * Base type for the torrilio layout, holding an icon, the torrilio view and a title.
 */
public abstract class TorrilioBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TorrilioView torrilioView;

    @NonNull
    public final TextView titleText;

    public TorrilioBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconImage, TorrilioView torrilioView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // TorrilioBinding passes slots 1, 3 and 2 to these parameters in turn, so argument order
        // decides which view lands in which field.
        this.iconImage = iconImage;
        this.torrilioView = torrilioView;
        this.titleText = titleText;
    }

}
