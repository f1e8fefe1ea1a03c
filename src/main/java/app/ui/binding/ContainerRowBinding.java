/*
 * Holds typed references to a titled sheet with two tappable rows: the root container, the two row
 * containers with their texts, and the binding of the included title. A subclass passes them in,
 * and the constructor links the title binding to this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;

/**
 * Base binding of a titled sheet with two tappable rows, each a container with one text.
 */
public abstract class ContainerRowBinding extends ViewDataBinding {

    @NonNull
    public final RadiusContainer container;

    @NonNull
    public final RadiusContainer secondContainer;

    @NonNull
    public final RadiusContainer thirdContainer;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ImageTextsBaseBinding commonTitle;

    public ContainerRowBinding(Object bindingComponent, View view, int localFieldCount, RadiusContainer container, RadiusContainer secondContainer, RadiusContainer thirdContainer, TextView firstText, TextView secondText, ImageTextsBaseBinding commonTitle) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.commonTitle = commonTitle;
        // Makes this binding the container of commonTitle, so rebind requests from the title are
        // routed through this binding.
        setContainedBinding(this.commonTitle);
    }
}
