/*
 * Holds typed references to the five views of an invite card, as passed in by a subclass
 * constructor; it binds no data and sets nothing on the views itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Base type for one invite card: image, title, subtitle, footer and the clickable card.
 */
public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final View card;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * The views are stored as passed, and localFieldCount goes straight to the base class.
     */
    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View card, SimpleDraweeView image, TextView titleText, TextView subtitleText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
