/*
 * Fills a PermissionRequestItemView's icon, title and description fields from the
 * permission_request_item layout by child position rather than by id, and can null them again.
 * Inflating wires the fields straight away.
 */
package com.lanredor.kaka.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.v.VImage;
import com.lanredor.kaka.widgets.v.VText;

public class PermissionRequestItemView_permission_request_item {
    public static void __find_views_permission_request_item(PermissionRequestItemView view, View root) {
        // Child 0 must be the image and child 1 a group holding title then description; reordering
        // the layout makes these casts throw.
        view.icon = (VImage) ((ViewGroup) root).getChildAt(0);
        view.titleView = (VText) ((ViewGroup) ((ViewGroup) root).getChildAt(1)).getChildAt(0);
        view.descriptionView = (VText) ((ViewGroup) ((ViewGroup) root).getChildAt(1)).getChildAt(1);
    }
    public static View __inflate_view_permission_request_item(PermissionRequestItemView view, LayoutInflater inflater, ViewGroup root) {
        View v = inflater.inflate(R.layout.permission_request_item, root, false);
        __find_views_permission_request_item(view, v);
        return v;
    }
    public static void __unreference_views_permission_request_item(PermissionRequestItemView view) {
        view.icon = null;
        view.titleView = null;
        view.descriptionView = null;
    }
}
