/*
 * Holds a rounded card row and appends share-menu entries into its content layout one at a time.
 */
package app.feed.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.share2.ShareInfo;
import app.share3.ShareMenu;
import app.ui.binding.RadiusItemBaseBinding;
import app.util.KakaUtils;

public class ContentViewHolder extends RecyclerView.ViewHolder {
    public RadiusItemBaseBinding binding;

    public ContentViewHolder(RadiusItemBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void addContentView(ShareMenu shareMenu, ShareInfo shareInfo) {
        // When no view is created for this menu entry, it is skipped and the layout is left
        // unchanged.
        View itemView = ShareMenu.Companion.createView(shareMenu, shareMenu.getText(), shareInfo);
        if (itemView != null) {
            // Each entry is 70 dp wide, wraps its height and sits 3 dp from its left neighbour.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(KakaUtils.dpToPx(70.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = KakaUtils.dpToPx(3.0F);
            binding.contentLayout.addView(itemView, params);
        }
    }
}
