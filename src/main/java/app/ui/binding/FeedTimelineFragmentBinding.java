/*
 * Base type for a scrolling feed screen that exposes an avatar image, a RadiusContainer, a content
 * LinearLayout, three TextViews and a nested FeedItemBaseBinding from an included layout.
 * Subclasses supply all of them from their mapped view array. The constructor links the nested
 * binding as a child of this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FeedTimelineFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final FeedItemBaseBinding includedItem;

    @NonNull
    public final RadiusContainer container;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleText;

    public FeedTimelineFragmentBinding(Object bindingComponent, View view, int localFieldCount, ShapeableImageView avatarImage, FeedItemBaseBinding includedItem, RadiusContainer container, LinearLayout contentLayout, TextView subtitleText, TextView footerText, TextView titleText) {
        super(bindingComponent, view, localFieldCount);

        this.avatarImage = avatarImage;
        this.includedItem = includedItem;
        // Called right after includedItem is set, making this binding the container through which
        // the nested binding's rebind requests pass.
        setContainedBinding(this.includedItem);
        this.container = container;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.titleText = titleText;
    }

}
