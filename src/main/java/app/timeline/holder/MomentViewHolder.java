/*
 * Row holder for one moment shown as a pair of videos with the poster's avatar and name. bind sets
 * both cover images from the item's two guids. It starts playback only when the row is mostly
 * visible, and it shows or hides the info strip.
 */
package app.timeline.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.network.timeline.MomentItem;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.feed.timeline.cell.TimelineAutoPlayController;
import app.ui.binding.VideoPairBinding;
import app.util3.ImageUtils2;

public class MomentViewHolder extends RecyclerView.ViewHolder {
    public final VideoPairBinding binding;

    public MomentViewHolder(VideoPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(MomentItem item, boolean show){
        String leftPic = ImageUtils2.getMomentLargeUrl(item.getPrimaryGuid());
        String rightPic = ImageUtils2.getMomentLargeUrl(item.getSecondaryGuid());
        binding.leftVideo.getCoverView().setImageURI(rightPic);
        binding.rightVideo.getCoverView().setImageURI(leftPic);
        // Playback starts only when TimelineAutoPlayController reports the row as mostly on
        // screen. Rows bound while off screen get covers only.
        if(TimelineAutoPlayController.isMostlyVisible(itemView)){
            // A guid gets a video URL only when its type is 1. For other types null is passed to
            // playUrl.
            String urlPrimary = item.getPrimaryType() == 1 ? ImageUtils2.getMomentVideoUrl(item.getPrimaryGuid()) : null;
            String urlSecond = item.getSecondaryType() == 1 ? ImageUtils2.getMomentVideoUrl(item.getSecondaryGuid()) : null;
            binding.rightVideo.playUrl(urlPrimary);
            binding.leftVideo.playUrl(urlSecond);
        }
        LinearLayout infoLayout = binding.infoLayout;
        // show is true when the adapter binds; GONE also frees the strip's layout space.
        int visibility = show ? View.VISIBLE : View.GONE;
        infoLayout.setVisibility(visibility);
        // Mirrors the visibility change to the GrowingIO agent after it is applied.
        VdsAgent.onSetViewVisibility(infoLayout, visibility);
        binding.avatar.setImageURI(item.getUser().getRealUrlAvatar());
        binding.nameText.setText(item.getUser().getNickname());
    }
}
