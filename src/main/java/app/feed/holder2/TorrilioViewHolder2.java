/*
 * RecyclerView holder that keeps a generated text binding and uses the binding's root view as its
 * item view.
 */
package app.feed.holder2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SimpleTextBaseBinding;

public class TorrilioViewHolder2 extends RecyclerView.ViewHolder {
    public SimpleTextBaseBinding binding;

    public TorrilioViewHolder2(SimpleTextBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
