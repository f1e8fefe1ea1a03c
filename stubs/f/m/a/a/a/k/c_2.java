// Stand-in for OnClickEventHook of the vendor adapter framework "Cement" (f.m.a.a.a.k), which no registry serves: for
// each new view holder of its class the adapter asks a(holder) for the views to hook and calls onEvent on each; by
// default a click calls b(view, holder, position, model).
package f.m.a.a.a.k;

import android.view.View;

import java.util.List;

import f.m.a.a.a.b_2;
import f.m.a.a.a.e_2;
import f.m.a.a.a.f_2;

public abstract class c_2<VH extends f_2> {
    public final Class<VH> clazz;

    public c_2(Class<VH> clazz) {
        this.clazz = clazz;
    }

    public List<? extends View> a(VH viewHolder) {
        return null;
    }

    public void onEvent(View view, final VH viewHolder, final b_2 adapter) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                e_2<?> model = adapter.j(position);
                if (position != -1 && model != null) {
                    b(v, viewHolder, position, model);
                }
            }
        });
    }

    public abstract void b(View view, VH viewHolder, int position, e_2<?> rawModel);
}
