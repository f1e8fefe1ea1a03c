package com.lanredor.kaka.widgets.v;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import rx.Observable;

import rx.functions.Action0;

/**
 * Wraps EditText edits as an Observable stream.
 */
public class TTextChanges {

    /**
     * Emits the text after every edit; when emitLast is set, the current text is emitted right away.
     * The text watcher is removed when the subscription ends.
     */
    public static Observable<CharSequence> textChanges(final EditText view, boolean emitLast) {
        return Observable.create(
                emitter -> {
                    final TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Emits the live Editable, which keeps changing. Copy it with toString
                            // if later edits must not show through.
                            emitter.onNext(s);
                        }
                    };
                    view.addTextChangedListener(watcher);
                    Action0 unregister = () -> view.removeTextChangedListener(watcher);
                    // Removes the watcher when the subscription is disposed, so the view does not
                    // keep emitting into a finished stream.
                    emitter.add(rx.subscriptions.BooleanSubscription.create(unregister));
                    // Registered before the initial emit, so edits made after subscribing are not
                    // missed.
                    if (view.getText() != null && emitLast) {
                        emitter.onNext(view.getText());
                    }
                });
    }
}
