/*
 * Row holder for the timeline header. It keeps the card binding and the three avatar views in a
 * list, so the adapter can reach each avatar by its index.
 */
package app.timeline.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.widgets.AvatarImageView;

import app.ui.binding.RadiusCardBaseBinding;

import java.util.ArrayList;
import java.util.List;

public class AvatarsHeaderHolder extends RecyclerView.ViewHolder {
    public final RadiusCardBaseBinding binding;
    public List<AvatarImageView> avatarViews = new ArrayList<>();

    public AvatarsHeaderHolder(RadiusCardBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The order gives indices 0, 1 and 2, which the adapter matches to positions in the
        // recommended avatar list.
        avatarViews.add(binding.avatar1);
        avatarViews.add(binding.avatar2);
        avatarViews.add(binding.avatar3);
    }
}
