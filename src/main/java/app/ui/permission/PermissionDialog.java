/*
 * Pairs groups of permission names with display resources, and shows a push bubble anchored to a
 * view. A static table, filled once when the class loads, maps each permission list to an icon,
 * title and message resource; the storage entry covers two permissions in one list. Each instance
 * keeps the permission list it was built with, and showBubble stores the bubble it shows in the
 * bubble field so it can be reached later.
 */
package app.ui.permission;

import android.app.Activity;
import android.view.View;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.v.pushbubble.SimplePushBubble;

import app.util3.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.shared.app.ui.message.display.MessageDisplayer;

public class PermissionDialog {

    public final List<String> permissions;

    /**
     * Keys are Lists, so a lookup matches only an equal list with the same names in the same
     * order, for example READ then WRITE for storage.
     */
    public static final Map<List<String>, PermissionInfo> permissionInfos = new HashMap<>();

    public SimplePushBubble bubble;

    static {
        permissionInfos.put(CollectionUtil.listOf(new String[]{"android.permission.READ_CONTACTS"}),
                new PermissionInfo(R.drawable.ic_permission, R.string.permission_contacts_title, R.string.permission_contacts_desc));
        permissionInfos.put(CollectionUtil.listOf(new String[]{"android.permission.CAMERA"}),
                new PermissionInfo(R.drawable.ic_permission, R.string.permission_camera_title, R.string.permission_camera_desc));
        permissionInfos.put(CollectionUtil.listOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}),
                new PermissionInfo(R.drawable.ic_permission, R.string.permission_storage_title, R.string.permission_storage_desc));
        permissionInfos.put(CollectionUtil.listOf(new String[]{"android.permission.READ_PHONE_STATE"}),
                new PermissionInfo(R.drawable.ic_permission, R.string.permission_phone_title, R.string.permission_phone_desc));
    }

    public PermissionDialog(final List<String> permissions) {
        super();
        this.permissions = permissions;
    }

    /**
     * Boxes the List.contains result; a null list throws NullPointerException.
     */
    public static Boolean containsPermission(String s, List<String> list) {
        return list.contains(s);
    }

    public void showBubble(Activity activity, View view) {
        final SimplePushBubble.Builder alignedTo = new SimplePushBubble.Builder(activity, view);
        final StringBuilder idBuilder = new StringBuilder();

        // The id is the current time in milliseconds, so two bubbles built within the same
        // millisecond get the same id.
        alignedTo.id = idBuilder.append(System.currentTimeMillis()).toString();
        alignedTo.duration = Integer.MAX_VALUE;
        // The bubble is stored in the field before it is shown, and a later call replaces the
        // reference.
        SimplePushBubble bubble = this.bubble = alignedTo.build();
        MessageDisplayer.Holder.INSTANCE.show(bubble);
    }

    public static class PermissionInfo {

        public final int iconRes;

        public final int titleRes;

        public final int messageRes;

        public PermissionInfo(int icon, int title, int message) {
            super();
            this.iconRes = icon;
            this.titleRes = title;
            this.messageRes = message;
        }
    }
}
