package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the separator card of the feed. It has the views of the rounded item, so the id
 * table and the field order are those of RadiusItemBinding.
 */
public class SeperateItemCardBinding extends RadiusItemBinding {

    /**
     * Only valid for a layout whose ids and view types match RadiusItemBinding's table.
     */
    public SeperateItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
