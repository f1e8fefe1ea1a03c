/*
 * Abstract holder for a layout of one image and two text views; the concrete subclass finds the
 * views and passes them to the constructor, which stores them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public ImageTextsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
