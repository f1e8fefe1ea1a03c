/*
 * Holder that keeps an AvatarCardItemBinding whose root is the item view.
 */
package app.feed.holder2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AvatarCardItemBinding;

public class SimpleBindingHolder extends RecyclerView.ViewHolder {

    public final AvatarCardItemBinding binding;

    /**
     * Size and spacing in pixels; they stay 0 here and are set by whoever binds the holder.
     */
    public int widthPx;
    public int heightPx;
    public int spacingPx;

    public SimpleBindingHolder(AvatarCardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
