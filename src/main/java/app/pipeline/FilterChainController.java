/*
 * Owns one MultiGroupFilter that starts with an empty list, and hands a filter to it unless that
 * filter equals the current first filter.
 */
package app.pipeline;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.filter.base.MultiGroupFilter;

public class FilterChainController {
    @NonNull
    public final MultiGroupFilter chain;

    public FilterChainController() {
        chain = new MultiGroupFilter(new ArrayList<q.a.a.g.b_2>());
    }

    public void setFilterIfChanged(q.a.a.g.b_2 targetFilter) {
        List<q.a.a.g.b_2> currentFilters = this.chain.filters;
        if (currentFilters != null && currentFilters.size() > 0) {
            q.a.a.g.b_2 currentFilter = currentFilters.get(0);
            // Only index 0 is compared. With [A, B], passing A returns early, while passing B
            // still reaches addFilter. A null target never equals, so it is passed on.
            if (currentFilter != null && currentFilter.equals(targetFilter)) {
                return;
            }
        }

        chain.addFilter(targetFilter);
    }
}
