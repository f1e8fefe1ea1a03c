/*
 * Abstract holder for a barcode scanning screen: a status text, flashlight, back and gallery
 * icons, a hint text, an action button, a bottom row and the decorated barcode view. The
 * constructor only stores these final references, which the concrete subclass takes from the
 * mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ScanBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView flashlightIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView galleryIcon;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final DecoratedBarcodeView barcodeView;

    public ScanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statusText, ImageView flashlightIcon, ImageView backIcon, ImageView galleryIcon, TextView hintText, Button actionButton, LinearLayout bottomLayout, DecoratedBarcodeView barcodeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.flashlightIcon = flashlightIcon;
        this.backIcon = backIcon;
        this.galleryIcon = galleryIcon;
        this.hintText = hintText;
        this.actionButton = actionButton;
        this.bottomLayout = bottomLayout;
        this.barcodeView = barcodeView;
    }
}
