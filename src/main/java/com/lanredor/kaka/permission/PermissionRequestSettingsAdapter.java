/*
 * Shows a list with no enabled rows: each requested permission's readable label, framed by shaded
 * spacer rows, and a guide text at the end. The constructor builds a flat list where empty strings
 * mark spacers and the last entry is the guide. getItemViewType reads that layout back to pick a
 * type, createView builds the matching view, and bindView fills text only for permission and guide
 * rows.
 */
package com.lanredor.kaka.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.util.MetricsUtil;
import com.lanredor.kaka.widgets.v.AAdapter;

import app.ui.permission.PermissionLabels;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class PermissionRequestSettingsAdapter extends AAdapter<String> {

    private final List<String> list;
    private final LayoutInflater layoutInflater;
    private final static int VIEW_TYPE_PERMISSION = 0;
    private final static int VIEW_TYPE_GUIDE = 1;
    private final static int VIEW_TYPE_SPACING = 2;

    /**
     * For permissions {A, B} the list is "", A, B, "", guide, so positions 0 and 3 are spacers and
     * 4 is the guide; A and B follow the Set's iteration order.
     */
    public PermissionRequestSettingsAdapter(Context context, Set<String> permissions) {
        layoutInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        list.add("");
        list.addAll(permissions);
        list.add("");
        list.add(context.getString(R.string.PERMISSION_SETTINGS_GUIDE));
    }

    private View createSpacingView() {
        final View spacing = new View(layoutInflater.getContext());
        spacing.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MetricsUtil.dp(16.0F)));
        // ARGB with alpha 0x10, so a faint translucent black band.
        spacing.setBackgroundColor(0x10000000);
        return spacing;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Unknown view types fall through to the permission row.
            default:
            case VIEW_TYPE_PERMISSION:
                return layoutInflater.inflate(R.layout.permission_request_settings_item, parent, false);
            case VIEW_TYPE_GUIDE:
                return layoutInflater.inflate(R.layout.permission_request_settings_guide, parent, false);
            case VIEW_TYPE_SPACING:
                return createSpacingView();
        }
    }

    @Override
    public void bindView(View view, String data, int viewType, int pos) {
        if (viewType == VIEW_TYPE_PERMISSION) {
            final String permission = data;
            ((TextView) view).setText(PermissionLabels.getLabel(permission));
        } else if (viewType == VIEW_TYPE_GUIDE) {
            ((TextView) view).setText(data);
        }
    }

    @Override
    public List<String> getItems() {
        return list;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports disabled, so no row can be selected or clicked.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int pos) {
        // The guide is chosen by position first, so it still gets the guide type even if its text
        // were empty.
        if (pos == list.size() - 1) {
            return VIEW_TYPE_GUIDE;
        } else if ("".equals(list.get(pos))) {
            return VIEW_TYPE_SPACING;
        } else {
            return VIEW_TYPE_PERMISSION;
        }
    }
}
