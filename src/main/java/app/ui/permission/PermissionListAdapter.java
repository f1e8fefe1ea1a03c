/*
 * Adapter for the list of permission groups shown before a request. Three static maps key each
 * group name to its icon, title and description resources. bindView reads all three for a row's
 * group, so only groups present in the maps can be shown. Callers check hasKnownIcons first, and
 * PermissionRequests reads the descriptions map for its one-group popup text.
 */
package app.ui.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.kaka.R;
import com.lanredor.kaka.permission.PermissionRequestItemView;
import com.lanredor.kaka.widgets.v.AAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One row per permission group: its icon, title and the reason it is asked for.
 */
public class PermissionListAdapter extends AAdapter<String> {

    /**
     * The static block at the end of the class fills these maps. Static initializers run in text
     * order, so the maps exist before they are filled.
     */
    public static final Map<String, Integer> icons = new HashMap<>();
    public static final Map<String, Integer> titles = new HashMap<>();
    public static final Map<String, Integer> descriptions = new HashMap<>();

    public final LayoutInflater inflater;
    public final List<String> items;

    public PermissionListAdapter(Context context, Set<String> groups) {
        this.inflater = LayoutInflater.from(context);
        // The set is copied into a list, so rows follow the set's iteration order, and later
        // changes to the set do not reach the adapter.
        this.items = new ArrayList<>(groups);
    }

    /**
     * True when every group has an icon, so each can be explained in a row.
     */
    public static boolean hasKnownIcons(Set<String> groups) {
        // An empty set returns true. Only the icons map is checked, but titles and descriptions
        // are filled for the same four groups.
        for (String group : groups) {
            if (!icons.containsKey(group)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.permission_request_item, parent, false);
    }

    @Override
    public void bindView(View view, String group, int viewType, int position) {
        PermissionRequestItemView itemView = (PermissionRequestItemView) view;
        // The Integer from each map is unboxed to an int resource id. A group missing from a map
        // yields null, and unboxing it throws NullPointerException, which is why hasKnownIcons is
        // checked first.
        itemView.icon.setImageResource(icons.get(group));
        itemView.titleView.setText(titles.get(group));
        itemView.descriptionView.setText(descriptions.get(group));
    }

    @Override
    public List<String> getItems() {
        return items;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes the rows informational only.
        return false;
    }

    static {
        // Only these four groups are listed. Location, microphone and calendar groups fail
        // hasKnownIcons, and getPermissionDescription returns null for them.
        icons.put("android.permission-group.CAMERA", R.drawable.ic_permission);
        icons.put("android.permission-group.CONTACTS", R.drawable.ic_permission);
        icons.put("android.permission-group.PHONE", R.drawable.ic_permission);
        icons.put("android.permission-group.STORAGE", R.drawable.ic_permission);
        titles.put("android.permission-group.CAMERA", R.string.permission_camera_title);
        titles.put("android.permission-group.CONTACTS", R.string.permission_contacts_title);
        titles.put("android.permission-group.PHONE", R.string.permission_phone_title);
        titles.put("android.permission-group.STORAGE", R.string.permission_storage_title);
        descriptions.put("android.permission-group.CAMERA", R.string.permission_camera_desc);
        descriptions.put("android.permission-group.CONTACTS", R.string.permission_contacts_desc);
        descriptions.put("android.permission-group.PHONE", R.string.permission_phone_desc);
        descriptions.put("android.permission-group.STORAGE", R.string.permission_storage_desc);
    }
}
