/*
 * Keeps a title item binding on its holder so an adapter can reach the generated views when it
 * binds a title row.
 */
package app.feed.holder2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TitleItemBinding;

public class ViewBindingHolder extends RecyclerView.ViewHolder {
    public final TitleItemBinding binding;

    public ViewBindingHolder(TitleItemBinding binding2) {
        super(binding2.getRoot());
        this.binding = binding2;
    }
}
