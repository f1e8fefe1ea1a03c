/*
 * Shows a bubble explaining why the app wants a permission that is still missing from a
 * caller-supplied list. A static table maps permission groups to an icon and two text resources.
 * show() picks the first entry for a missing permission, inflates the bubble view and hands it
 * over through a posted task, while hide() removes a shown bubble or drops a pending one. The
 * pushBubble and pendingShow fields together allow at most one bubble per helper, so hide() has to
 * be called before another bubble can appear.
 */
package com.lanredor.kaka.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lanredor.kaka.R;
import com.lanredor.kaka.util.Au;
import com.lanredor.kaka.widgets.v.VIcon;
import com.lanredor.kaka.widgets.v.VText;
import com.lanredor.kaka.widgets.v.pushbubble.PushBubbleManager;
import com.lanredor.kaka.widgets.v.pushbubble.SimplePushBubble;

import app.util3.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionPushBubbleHelper {

    /**
     * Keys are lists compared by content, and each permission in the static block appears in only
     * one key, so a lookup by permission finds one match whatever the HashMap iteration order.
     */
    public static final Map<List<String>, Data> PUSH_BUBBLE_DATA_MAP = new HashMap<>();

    static {
        PUSH_BUBBLE_DATA_MAP.put(CollectionUtil.listOf(new String[]{Manifest.permission.READ_CONTACTS}),
                new Data(R.drawable.common_permission_push_bubble_icon, R.string.PRIVACY_AUTHORIZATION_POPUP_BOOK_TITLE_NEW, R.string.PRIVACY_AUTHORIZATION_POPUP_BOOK_NEW));
        PUSH_BUBBLE_DATA_MAP.put(CollectionUtil.listOf(new String[]{Manifest.permission.CAMERA}),
                new Data(R.drawable.common_permission_push_bubble_icon, R.string.PRIVACY_AUTHORIZATION_POPUP_CAMARA_TITLE_NEW, R.string.PRIVACY_AUTHORIZATION_POPUP_CAMARA_NEW));
        PUSH_BUBBLE_DATA_MAP.put(CollectionUtil.listOf(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}),
                new Data(R.drawable.common_permission_push_bubble_icon, R.string.PRIVACY_AUTHORIZATION_POPUP_PICTURE_TITLE_NEW, R.string.PRIVACY_AUTHORIZATION_POPUP_PICTURE_NEW));
        PUSH_BUBBLE_DATA_MAP.put(CollectionUtil.listOf(new String[]{Manifest.permission.READ_PHONE_STATE}),
                new Data(R.drawable.common_permission_push_bubble_icon, R.string.PRIVACY_AUTHORIZATION_POPUP_PHONESTATS_TITLE_NEW, R.string.PRIVACY_AUTHORIZATION_POPUP_PHONESTATS_NEW));
    }

    private final List<String> permissionList;

    private SimplePushBubble pushBubble;

    /**
     * Non-null only between show() and its posted task, and its object identity tells whether that
     * task is still current.
     */
    private Object pendingShow;

    public static class Data {

        public final int icon;
        public final int title;
        public final int desc;

        private Data(@DrawableRes int icon, @StringRes int title, @StringRes int desc) {
            this.icon = icon;
            this.title = title;
            this.desc = desc;
        }
    }

    public PermissionPushBubbleHelper(List<String> permissionList) {
        this.permissionList = permissionList;
    }

    // Returns the bubble data of the first permission group that holds a not yet granted permission.
    private Data checkPermission(Context context) {
        if (permissionList == null) {
            return null;
        }
        // Walks permissionList in order and stops at the first ungranted permission that has a
        // table entry, passing over ungranted ones without an entry. With [CAMERA, READ_CONTACTS]
        // and the camera already granted, the contacts data is returned.
        for (final String permission : permissionList) {
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission)) {
                continue;
            }
            final List<String> permissionGroupList = CollectionUtil.findFirst(PUSH_BUBBLE_DATA_MAP.keySet(), list -> containsPermission(permission, list));
            if (permissionGroupList != null) {
                final Data data = PUSH_BUBBLE_DATA_MAP.get(permissionGroupList);
                return data;
            }
        }
        return null;
    }


    private static Boolean containsPermission(String o, List list) {
        return list.contains(o);
    }

    private void showPushBubble(Activity context, View view) {
        // The current time in milliseconds gives each bubble its own group name, and the duration
        // is the largest int.
        pushBubble = new SimplePushBubble.Builder(context, view).setBubbleGroup("" + System.currentTimeMillis())
                .setDuration(Integer.MAX_VALUE).build();
        PushBubbleManager.getInstance().showSequenceBubble(pushBubble);
    }


    public void hide() {
        if (pushBubble != null) {
            pushBubble.hidePush();
        }
        // Both fields are reset even when nothing was shown, so a later show() is allowed again.
        pushBubble = null;
        pendingShow = null;
    }


    public void show(Activity context) {
        // Returns without effect for a missing or finishing activity, or when a bubble is already
        // shown or pending.
        if (context == null || context.isFinishing() || pushBubble != null || pendingShow != null) {
            return;
        }
        final Data data = checkPermission(context);
        if (data == null) {
            return;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.common_permission_push_bubble, null);
        ((VIcon) view.findViewById(R.id.icon)).setImageResource(data.icon);
        ((VText) view.findViewById(R.id.title)).setText(data.title);
        ((VText) view.findViewById(R.id.desc)).setText(data.desc);
        // The bubble is only stored in pushBubble once this posted task runs, so pendingShow blocks
        // show() calls made before then, and hide() cancels the task.
        final Object token = new Object();
        pendingShow = token;
        Au.post(() -> {
            // The check compares identity, so after show, hide, show, the first task sees the
            // second token and does nothing, leaving the second task to show its bubble.
            if (pendingShow == token) {
                pendingShow = null;
                showPushBubble(context, view);
            }
        });
    }
}
