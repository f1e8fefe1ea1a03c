/*
 * Adapts a View-to-Unit function into a Kotlin lambda object that forwards each call unchanged.
 */
package app.ui.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SafeClickAdapter extends Lambda implements Function1 {
    public final Function1<View, Unit> $onSafeClick;

    @Override
    public Object invoke(Object o) {
        // The erased entry point: an argument that is not a View throws ClassCastException here,
        // and the result is always Unit.
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        $onSafeClick.invoke(it);
    }

    public SafeClickAdapter(Function1<? super View, Unit> onSafeClick) {
        super(1);
        this.$onSafeClick = (Function1<View, Unit>) onSafeClick;
    }
}
