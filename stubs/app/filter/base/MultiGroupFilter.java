// Stand-in for the list-built filter group of the vendor GL filter framework (project.android.imageprocessing's
// FilterGroup made from a filter list), which no registry serves. The filters of the list run one after another
// (each feeds the next); addFilter appends one at the end of the line. Frames pass through unchanged.
package app.filter.base;

import java.util.ArrayList;
import java.util.List;

public class MultiGroupFilter extends q.a.a.g.c_2 {
    public final List<q.a.a.g.b_2> filterList;
    public final List<q.a.a.g.b_2> timestampFilters = new ArrayList<>();
    private final Object lockObject = new Object();

    public MultiGroupFilter(List<q.a.a.g.b_2> filters) {
        this.filterList = filters;
        q.a.a.g.b_2 previous = null;
        for (q.a.a.g.b_2 filter : filters) {
            if (previous == null) {
                registerInitialFilter(filter);
            } else {
                previous.clearTarget();
                previous.addTarget(filter);
                registerFilter(filter);
            }
            previous = filter;
        }
        if (previous != null) {
            previous.addTarget(this);
            registerTerminalFilter(previous);
        }
    }

    public Object getLockObject() {
        return lockObject;
    }

    public void addFilter(q.a.a.g.b_2 filter) {
        synchronized (lockObject) {
            if (filterList.isEmpty()) {
                registerInitialFilter(filter);
            } else {
                q.a.a.g.b_2 last = filterList.get(filterList.size() - 1);
                last.removeTarget(this);
                removeTerminalFilter(last);
                registerFilter(last);
                last.addTarget(filter);
            }
            filter.addTarget(this);
            registerTerminalFilter(filter);
            filterList.add(filter);
        }
    }
}
