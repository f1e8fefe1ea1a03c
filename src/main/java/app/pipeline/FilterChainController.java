package app.pipeline;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.filter.base.BaseFilter;
import app.filter.base.MultiGroupFilter;

public class FilterChainController {
    @NonNull
    public final MultiGroupFilter chain;

    public FilterChainController() {
        chain = new MultiGroupFilter(new ArrayList<BaseFilter>());
    }

    /**
     * Only the first filter in the chain is compared with equals. A match returns early; otherwise
     * the target is appended, not swapped in, so the chain can grow with each change.
     */
    public void setFilterIfChanged(BaseFilter targetFilter) {
        List<BaseFilter> currentFilters = this.chain.filters;
        if (currentFilters != null && currentFilters.size() > 0) {
            BaseFilter currentFilter = currentFilters.get(0);
            if (currentFilter != null && currentFilter.equals(targetFilter)) {
                return;
            }
        }

        chain.addFilter(targetFilter);
    }
}
