package app.effect.list;

import android.view.View;

import app.core.nav.Router;

/**
 * Base binder whose click handling routes single clicks on a row view to an ItemClickListener
 * holding the holder, the adapter and this binder.
 */
public abstract class ClickableEffectBinder<VH extends f.m.a.a.a.f_2> extends f.m.a.a.a.k.c_2<VH> {

    public ClickableEffectBinder(Class<VH> clazz) {
        super(clazz);
    }

    @Override
    public void onEvent(View view, VH viewHolder, f.m.a.a.a.b_2 adapter) {
        Router.onSingleClick(view, new ItemClickListener(viewHolder, adapter, this));
    }

}
