/*
 * A single shared Function1 that clears both editor slots. For pending and then for current, it
 * clears the effect, releases the editor and nulls the slot. The throwable is ignored and invoke
 * returns Unit.
 */
package app.filter.download;

import app.filter2.Filter;

import app.video.VideoEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetHandler extends Lambda implements Function1 {
  public static final ResetHandler INSTANCE;

  static {
    INSTANCE = new ResetHandler();
  }

  public ResetHandler() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    // The generic entry casts its argument to Throwable, so a non-Throwable argument fails with a
    // ClassCastException.
    invoke((Throwable) p1);
    return Unit.INSTANCE;
  }

  public final void invoke(Throwable t) {
    Filter editor = Registry.pending;
    if (editor != null) {
        ((VideoEditor) editor).updateEffect(null, null, 0L, false);
    }
    editor = Registry.pending;
    if (editor != null) {
        ((VideoEditor) editor).release2();
    }
    Registry.pending = null;
    editor = Registry.current;
    if (editor != null) {
        ((VideoEditor) editor).updateEffect(null, null, 0L, false);
    }
    editor = Registry.current;
    if (editor != null) {
        ((VideoEditor) editor).release2();
    }
    Registry.current = null;
  }
}
