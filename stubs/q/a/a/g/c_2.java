// Stand-in for project.android.imageprocessing.filter.GroupFilter of the vendor GL filter framework: a filter made
// of inner filters. A frame from outside goes to the initial filters; one from a terminal filter goes out to the
// group's targets.
package q.a.a.g;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends b_2 {
    public final List<b_2> initialFilters = new ArrayList<>();
    public final List<b_2> terminalFilters = new ArrayList<>();
    public final List<b_2> filters = new ArrayList<>();

    public void registerInitialFilter(b_2 filter) {
        initialFilters.add(filter);
        registerFilter(filter);
    }

    public void registerTerminalFilter(b_2 filter) {
        terminalFilters.add(filter);
        registerFilter(filter);
    }

    public void registerFilter(b_2 filter) {
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public List<b_2> getTerminalFilters() {
        return terminalFilters;
    }

    public void removeInitialFilter(b_2 filter) {
        initialFilters.remove(filter);
        filters.remove(filter);
    }

    public void removeTerminalFilter(b_2 filter) {
        terminalFilters.remove(filter);
        filters.remove(filter);
    }

    @Override
    public void newTextureReady(int texture, q.a.a.i.a source, boolean newData) {
        if (terminalFilters.contains(source)) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
            texture_out = texture;
            // onDrawFrame in this stub always sends newData as true to the group's targets,
            // whereas the library's group passes on the terminal filter's own newData flag.
            onDrawFrame();
        } else {
            for (b_2 filter : new ArrayList<>(initialFilters)) {
                filter.newTextureReady(texture, source, newData);
            }
        }
    }

    @Override
    public void setFilterOptions(q.a.a.k.a options) {
        super.setFilterOptions(options);
        for (b_2 filter : filters) {
            filter.setFilterOptions(options);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (b_2 filter : filters) {
            filter.destroy();
        }
    }
}
