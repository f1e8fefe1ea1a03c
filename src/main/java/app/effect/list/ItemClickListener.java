package app.effect.list;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler that reads the clicked row's position and item at click time. It passes the view,
 * holder, position and item to the binder.
 */
public final class ItemClickListener extends Lambda implements Function1 {
    public final f.m.a.a.a.f_2 viewHolder;
    public final f.m.a.a.a.b_2 adapter;
    public final ClickableEffectBinder binder;

    @Override
    public Object invoke(Object o) {
        // The generic entry point casts its argument to View and returns Unit, as a Kotlin
        // Function1 must.
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        int pos = viewHolder.getAdapterPosition();
        f.m.a.a.a.e_2 item = adapter.j(pos);
        // A position of -1, or no item at that position, drops the click.
        if (pos != -1 && item != null) {
            binder.b(it, viewHolder, pos, item);
        }

    }

    public ItemClickListener(f.m.a.a.a.f_2 viewHolder, f.m.a.a.a.b_2 adapter, ClickableEffectBinder binder) {
        // super(1) declares that the lambda takes one argument.
        super(1);
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.binder = binder;
    }
}
