/*
 * Base type for a header layout that pairs a RadiusContainer and two TextViews with a nested
 * ImageTextsBaseBinding from an included layout; subclasses supply the views and the nested
 * binding from their mapped array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;

public abstract class CommonHeaderBinding extends ViewDataBinding {

    @NonNull
    public final RadiusContainer container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageTextsBaseBinding includedHeader;

    public CommonHeaderBinding(Object bindingComponent, View view, int localFieldCount, RadiusContainer container, TextView titleText, TextView subtitleText, ImageTextsBaseBinding includedHeader) {
        super(bindingComponent, view, localFieldCount);

        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.includedHeader = includedHeader;
        // Makes this binding the container of the nested one, so the nested binding's rebind
        // requests go through this binding; it runs after the assignment because it is given the
        // field's value.
        setContainedBinding(this.includedHeader);
    }

}
