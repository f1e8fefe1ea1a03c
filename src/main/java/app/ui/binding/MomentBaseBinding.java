/*
 * Abstract holder for a moment card layout: a constraint root, an included share layout with its
 * own binding, a guideline, two avatar views, name and time texts, an actions row, a cover frame
 * and three text views. The constructor stores each reference once, and the concrete subclass
 * supplies them from the mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.v.VText;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class MomentBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final KakaMomentShareBinding shareInclude;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final VText nameText;

    @NonNull
    public final VText timeText;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final FrameLayout coverFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    public MomentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, KakaMomentShareBinding shareInclude, Guideline guideline,
                                ShapeableImageView avatarImage, AvatarImageView avatar, VText nameText, VText timeText, LinearLayout actionsLayout, FrameLayout coverFrame,
                                TextView titleText, TextView subtitleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.shareInclude = shareInclude;
        // Registers the share binding as contained in this one, so a rebind it requests is
        // forwarded to this parent; it has to come after the assignment above because it reads the
        // field.
        setContainedBinding(this.shareInclude);
        this.guideline = guideline;
        this.avatarImage = avatarImage;
        this.avatar = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.actionsLayout = actionsLayout;
        this.coverFrame = coverFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
}
