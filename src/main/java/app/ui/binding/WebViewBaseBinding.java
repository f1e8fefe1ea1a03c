/*
 * Abstract holder for a page made of an included title binding and a WebView; the constructor
 * registers the included binding as contained, so its rebind requests go through this one.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageTextsBaseBinding headerBinding;

    @NonNull
    public final WebView webView;

    public WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageTextsBaseBinding headerBinding, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
        this.webView = webView;
    }
}
