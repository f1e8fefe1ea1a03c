// Stand-in for DraggableView (io.github.hyuwah.draggableviewlib), not on a registry: told when a dragged view moves.
package io.github.hyuwah.draggableviewlib;

import android.view.View;

public interface DraggableListener {
    void onPositionChanged(View view);
}
