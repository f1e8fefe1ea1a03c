/*
 * Declares the views of the settings sheet that callers use, plus the binding of the included
 * title bar. The concrete subclass maps them and passes them in. The constructor links the title
 * bar binding to this one, so the two are invalidated and rebound together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;
import com.lanredor.kaka.widgets.v.VDraweeView;

/**
 * Base binding of the settings sheet: the title bar, the user card (avatar, first letter, name)
 * and the layout the rows are added to.
 */
public abstract class TitleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RadiusContainer layout;

    @NonNull
    public final RadiusContainer cardContainer;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final VDraweeView avatar;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView editText;

    @NonNull
    public final ImageTextsBaseBinding titleBar;

    /**
     * The two RadiusContainers and the four TextViews share types, so the subclass must keep this
     * parameter order exactly. A swap would compile but wire the wrong views.
     */
    public TitleLayoutBinding(Object bindingComponent, View view, int localFieldCount, RadiusContainer layout, RadiusContainer cardContainer, TextView timeText, VDraweeView avatar, TextView countText, TextView editText, ImageTextsBaseBinding titleBar) {
        super(bindingComponent, view, localFieldCount);
        this.layout = layout;
        this.cardContainer = cardContainer;
        this.timeText = timeText;
        this.avatar = avatar;
        this.countText = countText;
        this.editText = editText;
        this.titleBar = titleBar;
        // This registers titleBar as contained in this binding, which lets its rebind requests go
        // through the parent.
        setContainedBinding(this.titleBar);
    }
}
