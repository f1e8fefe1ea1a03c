/*
 * Holds nine view references for a card, set once from the constructor arguments and never
 * reassigned here. The fields include three avatars, a LinearLayout, a RadiusContainer and four
 * TextViews.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.RadiusContainer;

/**
 * Base type for the topic header card: three avatars, the counter and the texts. Parameter order must match the bindings indices the subclass casts.
 */
public abstract class RadiusCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImageView avatar1;

    @NonNull
    public final AvatarImageView avatar2;

    @NonNull
    public final AvatarImageView avatar3;

    /**
     * Despite its name, this is whatever LinearLayout the subclass passes in fourth position.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RadiusContainer countContainer;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView introText;

    /**
     * Types repeat in the list: three AvatarImageView and four TextView parameters. A swap among
     * them still compiles but binds the wrong view to the field.
     */
    public RadiusCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AvatarImageView avatar1, AvatarImageView avatar2, AvatarImageView avatar3, LinearLayout rootLayout, RadiusContainer countContainer, TextView countText, TextView descText, TextView titleText, TextView introText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.rootLayout = rootLayout;
        this.countContainer = countContainer;
        this.countText = countText;
        this.descText = descText;
        this.titleText = titleText;
        this.introText = introText;
    }
}
