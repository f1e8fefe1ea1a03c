/*
 * Fails a waiting coroutine on any editor event. On the main thread onEvent clears the current
 * editor's effect, releases the editor, clears Registry.current and then resumes the continuation
 * with an exception.
 */
package app.filter.download;

import com.talvetra.resdownloader.utils.MainThreadExecutor;

import app.callbacks.EventListener;
import app.filter2.Filter;

import app.video.VideoEditor;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class ErrorHandler implements EventListener {

  public final CancellableContinuation continuation;

  @Override
  public final void onEvent(int event, int position, final String message) {
      MainThreadExecutor.post (new Runnable () {
          @Override
          public final void run() {
              Filter editor = Registry.current;

              if (editor != null) {
                  ((VideoEditor) editor).updateEffect(null, null, 0L, false);
              }

              // Read again after updateEffect, so the release uses whatever editor is current at
              // that moment.
              editor = Registry.current;

              if (editor != null) {
                  ((VideoEditor) editor).release2();
              }

              Registry.current = null;
              // resumeWith receives a failure result, so the suspended caller sees the exception
              // rather than a value.
              continuation.resumeWith(ResultKt.createFailure(new Exception("压缩失败")));
          }
      });
  }

  public ErrorHandler(CancellableContinuation continuation) {
    this.continuation = continuation;
  }
}
