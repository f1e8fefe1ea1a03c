/*
 * Closes the memory screen on a debounced back click.
 */
package app.memory.ui;

import com.lanredor.kaka.business.me.activity.AllMemoryActivity;

import app.util3.DebounceClickListener;

public class BackClickListener extends DebounceClickListener {
    public final AllMemoryActivity activity;

    public BackClickListener(AllMemoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick() {
        activity.finish();
    }
}
