/*
 * Holds a timeline view and an included title binding as final fields, set once by a subclass
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.business.mainfeed.TimelineView;

public abstract class TimelineBaseBinding extends ViewDataBinding {

    @NonNull
    public final TimelineView timelineView;

    @NonNull
    public final ImageTextsBaseBinding titleInclude;

    public TimelineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TimelineView timelineView,
        ImageTextsBaseBinding titleInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timelineView = timelineView;
        this.titleInclude = titleInclude;
        // Registers the include as a child of this binding. It must run after titleInclude is
        // assigned, because it reads that field.
        setContainedBinding(this.titleInclude);
    }

}
