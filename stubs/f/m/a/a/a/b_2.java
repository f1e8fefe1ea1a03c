// Stand-in for CementAdapter of the vendor adapter framework "Cement" (f.m.a.a.a), which no registry serves: a
// RecyclerView adapter over a list of models; each row is inflated from its model's layout, made into a view holder
// by the model's creator, hooked by the event hooks of its class and bound by the model.
package f.m.a.a.a;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import f.m.a.a.a.k.c_2;

public class b_2 extends RecyclerView.Adapter<f_2> {
    public final List<e_2<?>> models = new ArrayList<>();
    public final List<c_2<?>> eventHooks = new ArrayList<>();
    private final SparseArray<e_2<?>> modelsByType = new SparseArray<>();

    /** The model at a position, or null when there is none. */
    public e_2<?> j(int position) {
        return position >= 0 && position < models.size() ? models.get(position) : null;
    }

    /** Adds an event hook; it applies to view holders made from then on. */
    public void l(c_2<?> eventHook) {
        eventHooks.add(eventHook);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        e_2<?> model = models.get(position);
        int type = model.viewType();
        modelsByType.put(type, model);
        return type;
    }

    @Override
    public f_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        e_2<?> model = modelsByType.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(model.b(), parent, false);
        f_2 holder = model.c().a(view);
        for (c_2<?> hook : eventHooks) {
            hook(hook, holder);
        }
        return holder;
    }

    private <VH extends f_2> void hook(c_2<VH> hook, f_2 holder) {
        if (!hook.clazz.isInstance(holder)) {
            return;
        }
        VH viewHolder = hook.clazz.cast(holder);
        List<? extends View> views = hook.a(viewHolder);
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    hook.onEvent(view, viewHolder, this);
                }
            }
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(f_2 holder, int position) {
        ((e_2) models.get(position)).a(holder);
    }
}
