/*
 * Abstract holder for a profile header layout that reuses the moment share layout through an
 * included binding, alongside a guideline, two avatar views, name and time texts, a frame and two
 * text views. Every reference is final and set in the constructor from values the concrete
 * subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.v.VText;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileHeaderBaseBinding extends ViewDataBinding {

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
    public final FrameLayout frame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ProfileHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, KakaMomentShareBinding shareInclude, Guideline guideline, ShapeableImageView avatarImage, AvatarImageView avatar, VText nameText, VText timeText, FrameLayout frame, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.shareInclude = shareInclude;
        // Links the share binding to this one as its container, so rebind requests from the
        // included layout go through this header binding; the field has to be assigned first.
        setContainedBinding(this.shareInclude);
        this.guideline = guideline;
        this.avatarImage = avatarImage;
        this.avatar = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.frame = frame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
