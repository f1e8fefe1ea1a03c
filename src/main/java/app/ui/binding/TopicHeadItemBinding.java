package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the topic head item layout. It has the views of the topic header card, so the id
 * table and the field order are those of RadiusCardBinding.
 */
public class TopicHeadItemBinding extends RadiusCardBinding {

    /**
     * Only valid for a layout whose ids and view types match RadiusCardBinding's table.
     */
    public TopicHeadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
