/*
 * Feeds a list of permissions to a list widget through the AAdapter base, with no row clickable.
 * The constructor lays out all rows once: a blank spacer, each permission in the set's iteration
 * order, another spacer, then a header string from resources. getItemViewType maps each row to one
 * of three types, and createView and bindView use that type to build and fill a permission row, a
 * header or a plain spacer.
 */
package app.ui.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.v.AAdapter;

import app.util3.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PermissionAdapter extends AAdapter {

    public final LayoutInflater inflater;

    public final List<String> items;

    public PermissionAdapter(Context context, Set<String> permissions) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        // Empty strings mark spacer rows, and getItemViewType relies on them, so a permission
        // equal to "" would also render as a spacer.
        this.items.add("");
        this.items.addAll(permissions);
        this.items.add("");
        this.items.add(context.getString(R.string.permission_list_header));
    }

    @Override
    public void bindView(View view, Object item, int viewType, int position) {
        String text = (String) item;
        // Spacer rows (type 2) are not bound; permission rows show a label looked up from the raw
        // name, and the header shows its text as is.
        if (viewType == 0) {
            ((TextView) view).setText(PermissionLabels.getLabel(text));
        } else if (viewType == 1) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public View createView(ViewGroup vg, int viewType) {
        if (viewType == 1) return this.inflater.inflate(R.layout.permission_header_item, vg, false);
        if (viewType == 2) {
            final Context context = this.inflater.getContext();
            final View view = new View(context);

            // The width of -1 is MATCH_PARENT, so the spacer spans the row at a fixed 16dp height.
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(16.0f));
            view.setLayoutParams(params);
            // translucent black spacer between groups
            final int i = 268435456;
            view.setBackgroundColor(i);
            return view;
        }
        return this.inflater.inflate(R.layout.permission_list_item, vg, false);
    }

    @Override
    public List<String> getItems() {
        return this.items;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        // The last position is always the header, whatever its text. Example with one permission:
        // items are "", CAMERA, "", header, giving types 2, 0, 2, 1.
        if (position != this.items.size() - 1) {
            viewType = "".equals(this.items.get(position)) ? 2 : 0;
        }
        return viewType;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
