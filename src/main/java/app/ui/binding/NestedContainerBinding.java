/*
 * Keeps typed references to a page's two rounded containers, its content column and the binding of
 * its included title bar, for a subclass to fill from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;

/**
 * Base type for a titled page with two rounded containers and a content column; titleInclude is the included title bar.
 */
public abstract class NestedContainerBinding extends ViewDataBinding {

    @NonNull
    public final RadiusContainer firstContainer;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RadiusContainer secondContainer;

    @NonNull
    public final ImageTextsBaseBinding titleInclude;

    public NestedContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, RadiusContainer firstContainer, LinearLayout contentLayout, RadiusContainer secondContainer, ImageTextsBaseBinding titleInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstContainer = firstContainer;
        this.contentLayout = contentLayout;
        this.secondContainer = secondContainer;
        this.titleInclude = titleInclude;
        // Makes this binding the container of titleInclude, so rebind requests from the title bar
        // are passed up to this binding instead of being scheduled on their own.
        setContainedBinding(this.titleInclude);
    }
}
