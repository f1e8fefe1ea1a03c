package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the share panel (fragment_share_invite_code): a title, a description line, the
 * row the channel buttons go into and the cancel text.
 */
public abstract class TitleContentBinding extends ViewDataBinding {

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView subtitleView;

    /**
     * Views are stored in argument order; TitleContentBindingImpl passes slots 1 to 4 in this same
     * order, so the two have to change together.
     */
    public TitleContentBinding(Object bindingComponent, View view, int localFieldCount, TextView bodyView, TextView titleView,
                               LinearLayout contentLayout, TextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.bodyView = bodyView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
    }
}
