/*
 * Holds a list layout's rounded header container, title text, icon, inner linear layout and
 * recycler view as final fields. A subclass such as ListBinding supplies them once through the
 * constructor after mapping the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.RadiusContainer;
import com.lanredor.kaka.widgets.v.VRecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RadiusContainer headerContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final VRecyclerView recyclerView;

    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadiusContainer headerContainer, TextView titleText, ImageView iconImage,
        LinearLayout listLayout, VRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // ListBinding passes slots 5, 3, 2, 1 and 4 in that order, so argument order, not slot
        // order, decides which view lands in which field.
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
    }

}
