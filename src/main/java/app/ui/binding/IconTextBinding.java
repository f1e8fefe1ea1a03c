package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the QR share item: the code image with its title and a slogan.
 */
public abstract class IconTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView codeImageView;

    @NonNull
    public final TextView codeTitleView;

    @NonNull
    public final TextView sloganView;

    /**
     * Title comes before slogan, and both are TextViews, so swapped arguments compile and bind the
     * wrong view.
     */
    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView codeImageView, TextView codeTitleView, TextView sloganView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeImageView = codeImageView;
        this.codeTitleView = codeTitleView;
        this.sloganView = sloganView;
    }
}
