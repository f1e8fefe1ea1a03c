/*
 * Declares the twenty-six views of a feed item layout as non-null final fields: header texts, two
 * avatars, cover and thumbnail images, two video views, labels and a follow button. A concrete
 * subclass such as FeedItemBinding finds the views, casts them and passes them in a single
 * constructor call in a fixed argument order. Because the fields are final, changing the layout
 * means changing this signature and the subclass casts together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lanredor.kaka.view.MomentLabelLayout;
import com.lanredor.kaka.view.video.VideoPrimaryView;
import com.lanredor.kaka.view.video.VideoSecondView;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.LargerSizeTextView;
import com.lanredor.kaka.widgets.v.PileLayout;
import com.lanredor.kaka.widgets.v.VButton;
import com.lanredor.kaka.widgets.v.VImage;
import com.lanredor.kaka.widgets.v.VLinear;
import com.lanredor.kaka.widgets.v.VText;

public abstract class FeedItemBaseBinding extends ViewDataBinding {

    /**
     * FeedItemBinding fills this from slot 23, with infoLayout and subtitleText taken from slots
     * 21 and 22.
     */
    @NonNull
    public final VText titleText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final VText subtitleText;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Slot 1 in FeedItemBinding, the first slot after the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Slot 6; in FeedItemBinding's id table this is the one entry written as a named resource
     * constant rather than a literal.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final VImage coverImage;

    @NonNull
    public final VImage thumbImage;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * The two video views come from adjacent slots, 13 for this one and 12 for primaryVideo.
     */
    @NonNull
    public final VideoSecondView secondVideo;

    @NonNull
    public final VideoPrimaryView primaryVideo;

    @NonNull
    public final PileLayout pileLayout;

    @NonNull
    public final AvatarImageView avatarImage;

    @NonNull
    public final VText nameText;

    @NonNull
    public final VImage actionIcon;

    @NonNull
    public final VText timeText;

    /**
     * Slot 0, the root view in FeedItemBinding, and the only view there whose tag is cleared after
     * mapping.
     */
    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final VImage moreIcon;

    @NonNull
    public final MomentLabelLayout labelLayout;

    /**
     * friendAvatar comes from slot 10 and avatarImage from slot 2; both are AvatarImageView, so
     * only argument position tells them apart.
     */
    @NonNull
    public final AvatarImageView friendAvatar;

    @NonNull
    public final VButton followButton;

    @NonNull
    public final VLinear footerLayout;

    @NonNull
    public final VText contentText;

    @NonNull
    public final LargerSizeTextView largeText;

    @NonNull
    public final VText countText;

    @NonNull
    public final ImageView playIcon;

    /**
     * Assigns each parameter to the field of the same name once the superclass is set up. Several
     * parameters share a type, for example six VText and four VImage, so swapping two arguments
     * still compiles but silently stores the wrong view.
     */
    public FeedItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        VText titleText, LinearLayout infoLayout, VText subtitleText, ImageView badgeImage,
        ConstraintLayout contentLayout, Guideline guideline, VImage coverImage, VImage thumbImage,
        ConstraintLayout bottomLayout, VideoSecondView secondVideo, VideoPrimaryView primaryVideo,
        PileLayout pileLayout, AvatarImageView avatarImage, VText nameText, VImage actionIcon,
        VText timeText, LinearLayout tagLayout, VImage moreIcon, MomentLabelLayout labelLayout,
        AvatarImageView friendAvatar, VButton followButton, VLinear footerLayout, VText contentText,
        LargerSizeTextView largeText, VText countText, ImageView playIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.bottomLayout = bottomLayout;
        this.secondVideo = secondVideo;
        this.primaryVideo = primaryVideo;
        this.pileLayout = pileLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.actionIcon = actionIcon;
        this.timeText = timeText;
        this.tagLayout = tagLayout;
        this.moreIcon = moreIcon;
        this.labelLayout = labelLayout;
        this.friendAvatar = friendAvatar;
        this.followButton = followButton;
        this.footerLayout = footerLayout;
        this.contentText = contentText;
        this.largeText = largeText;
        this.countText = countText;
        this.playIcon = playIcon;
    }

}
