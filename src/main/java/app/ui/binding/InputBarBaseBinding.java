/*
 * Holds an input bar's edit field, two rounded containers, a title view and an included title
 * binding as final fields, set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;

public abstract class InputBarBaseBinding extends ViewDataBinding {

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final RadiusContainer leftContainer;

    @NonNull
    public final RadiusContainer rightContainer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageTextsBaseBinding titleInclude;

    public InputBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText inputEdit, RadiusContainer leftContainer, RadiusContainer rightContainer,
        TextView titleView,
        ImageTextsBaseBinding titleInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleView = titleView;
        this.titleInclude = titleInclude;
        // Links the included title binding to this one so its rebind requests pass through here.
        // This must come after the field assignment, because it reads the field.
        setContainedBinding(this.titleInclude);
    }

}
