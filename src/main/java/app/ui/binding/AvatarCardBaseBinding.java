/*
 * Holds four views of an avatar card layout as final fields. A subclass constructor supplies them
 * once, together with the binding component, the root view and the local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.AvatarImageView;

public abstract class AvatarCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImageView avatarImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    public AvatarCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AvatarImageView avatarImage, LinearLayout infoLayout, TextView nameText,
        TextView timeText) {
        // The superclass takes the local field count, which sizes its table of observed fields,
        // before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.timeText = timeText;
    }

}
