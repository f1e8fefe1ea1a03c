// Stand-in for the list-update helper of the vendor adapter framework "Cement" (f.m.a.a.a), which no registry serves.
// m(adapter, models, diff, mask, marker) is the defaults form of "replace the adapter's models": with diff (false
// when bit 2 of mask is set) the change is worked out with DiffUtil from the models' e()/d(), else all rows change.
package f.m.a.a.a;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    private g_2() {
    }

    public static void m(b_2 adapter, List<? extends e_2<?>> models, boolean diff, int mask, Object marker) {
        if ((mask & 2) != 0) {
            diff = false;
        }
        final List<e_2<?>> oldModels = new ArrayList<>(adapter.models);
        final List<e_2<?>> newModels = new ArrayList<e_2<?>>(models);
        adapter.models.clear();
        adapter.models.addAll(newModels);
        if (!diff) {
            adapter.notifyDataSetChanged();
            return;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldModels.size();
            }

            @Override
            public int getNewListSize() {
                return newModels.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return oldModels.get(oldPosition).e(newModels.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldModels.get(oldPosition).d(newModels.get(newPosition));
            }
        }).dispatchUpdatesTo(adapter);
    }
}
