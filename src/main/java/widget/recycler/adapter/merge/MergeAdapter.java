package widget.recycler.adapter.merge;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/**
 * One RecyclerView adapter showing several section adapters one after another, in the order they
 * were added.
 */
public class MergeAdapter extends SectionedRecyclerViewAdapter {

    /**
     * Adds even if the section is already there; attachAdapter is the checked form. Neither
     * redraws until commit.
     */
    public void addAdapter(Section section) {
        addSection(section);
    }

    /**
     * Adds the section if it is not shown yet; commit then redraws the merged list so the rows are
     * counted again.
     */
    public MergeAdapter attachAdapter(Section section) {
        if (!getSections().contains(section)) {
            addSection(section);
        }
        return this;
    }

    public void commit() {
        // Redraws every row; no finer change is reported.
        notifyDataSetChanged();
    }
}
