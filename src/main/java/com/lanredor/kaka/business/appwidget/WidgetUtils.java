/*
 * Refreshes the app's home-screen widgets and provides helpers around them, all through the single
 * INSTANCE. Each refresh asks AppWidgetManager for the ids placed for a WidgetType's provider
 * class, builds one RemoteViews per id from that type's layoutId, and hands ids and views to the
 * WidgetType. The WidgetType is then told to show live data, defaults, cached responses from
 * AppStores.appWidgetStore, or the logged-out state. The local refresh reads the same stored
 * entity, and logout empties it. Other methods count placed widgets, draw a sector bitmap, open
 * the launcher and request pinning.
 */
package com.lanredor.kaka.business.appwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.widget.RemoteViews;

import app.util.KakaUtils;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.appwidget.api.WidgetOtherResponse;
import com.lanredor.kaka.business.appwidget.api.WidgetSmallCameraResponse;
import com.lanredor.kaka.business.persistance.entity.AppWidgetEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.util3.AppHolder;
import app.prefs.AppStores;

import java.util.ArrayList;
import java.util.List;

public final class WidgetUtils {

    /**
     * Shared instance; the class keeps no fields of its own, so calls on it share no state.
     */
    public static final WidgetUtils INSTANCE = new WidgetUtils();

    public final void updateWidget(BasePhotoAppWidget widget) {
        AppWidgetManager appWidgetManager =
                AppWidgetManager.getInstance(App.instance);
        // getType gives null for a widget with no matching type, and then nothing is refreshed.
        WidgetType widgetType = WidgetType.getType(widget);
        if (widgetType == null) return;
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(App.instance, widgetType.clzz));
        // One fresh RemoteViews is added per placed id, in id order, so index i of the list
        // belongs to ids[i]; with no placed widgets both are empty and the type is still called.
        List<RemoteViews> viewList = new ArrayList();
        int count = ids.length;

        for (int i = 0; i < count; ++i) {
            RemoteViews remoteViews = new RemoteViews(App.instance.getPackageName(), widgetType.layoutId);
            viewList.add(remoteViews);
        }
        App app = App.instance;
        // A logged-in user gets updateViews; a null App or a logged-out user gets showDefault with
        // the same ids and views.
        if (app != null && app.isLoggedIn()) {
            widgetType.updateViews(appWidgetManager, ids,viewList);
        } else {
            widgetType.showDefault(appWidgetManager, ids,viewList);
        }
    }

    /**
     * Same flow as updateWidget, run for every WidgetType, but the package name comes from the
     * passed context rather than App.instance.
     */
    public final void updateAllWidget(Context context) {
        AppWidgetManager appWidgetManager =
                AppWidgetManager.getInstance(App.instance);
        WidgetType[] types;
        int typeCount = (types = WidgetType.values()).length;

        for (int index = 0; index < typeCount; ++index) {
            WidgetType type = types[index];
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(App.instance, type.clzz));
            List<RemoteViews> viewList = new ArrayList();
            int ids2 = ids.length;
            for (int i = 0; i < ids2; ++i) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), type.layoutId);
                viewList.add(remoteViews);
            }
            App app = App.instance;
            if (app != null && app.isLoggedIn()) {
                type.updateViews(appWidgetManager, ids,viewList);
            } else {
                type.showDefault(appWidgetManager, ids,viewList);
            }
        }
    }

    public final void updateAllWidgetLocal(Context context) {
        AppWidgetManager appWidgetManager =
                AppWidgetManager.getInstance(App.instance);
        WidgetType[] types;
        int typeCount = (types = WidgetType.values()).length;

        for (int index = 0; index < typeCount; ++index) {
            WidgetType type = types[index];
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(App.instance, type.clzz));
            List<RemoteViews> viewList = new ArrayList();
            int ids2 = ids.length;
            for (int i = 0; i < ids2; ++i) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), type.layoutId);
                viewList.add(remoteViews);
            }
            // Login state is not checked here; each type is refreshed from the response cached in
            // the store entity.
            AppWidgetEntity entity = AppStores.appWidgetStore.getEntity();
            //按小部件类型的顺序取对应的缓存数据
            switch (type.ordinal()) {
                // Ordinals 1 to 4 map to otherResponseOne to otherResponseFour, and ordinal 0 or
                // any higher one falls to smallCameraResponse, so reordering the WidgetType
                // constants changes which cached data each widget shows.
                case 1:
                    type.updateNow(appWidgetManager, ids,viewList, entity.otherResponseOne);
                    break;
                case 2:
                    type.updateNow(appWidgetManager, ids,viewList, entity.otherResponseTwo);
                    break;
                case 3:
                    type.updateNow(appWidgetManager, ids,viewList, entity.otherResponseThree);
                    break;
                case 4:
                    type.updateNow(appWidgetManager, ids,viewList, entity.otherResponseFour);
                    break;
                default:
                    type.updateNow(appWidgetManager, ids,viewList, entity.smallCameraResponse);
                    break;
            }
        }
    }

    public final void clearGotoAfterLogout() {
        AppWidgetManager appWidgetManager =
                AppWidgetManager.getInstance(App.instance);
        WidgetType[] types;
        int typeCount = (types = WidgetType.values()).length;

        for (int index = 0; index < typeCount; ++index) {
            WidgetType type = types[index];
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(App.instance, type.clzz));
            List<RemoteViews> viewList = new ArrayList();
            int ids2 = ids.length;
            for (int i = 0; i < ids2; ++i) {
                RemoteViews remoteViews = new RemoteViews(App.instance.getPackageName(), type.layoutId);
                viewList.add(remoteViews);
            }
            // All five cached responses are replaced with empty objects and saved before this
            // type's updateAfterLogout runs, so the store already holds empty responses by then;
            // the reset repeats once per type.
            AppWidgetEntity entity = AppStores.appWidgetStore.getEntity();
            entity.smallCameraResponse = new WidgetSmallCameraResponse();
            entity.otherResponseOne = new WidgetOtherResponse();
            entity.otherResponseTwo = new WidgetOtherResponse();
            entity.otherResponseThree = new WidgetOtherResponse();
            entity.otherResponseFour = new WidgetOtherResponse();
            AppStores.appWidgetStore.persistEntity();
            type.updateAfterLogout(appWidgetManager, ids,viewList);
        }

    }

    /**
     * Uses AppHolder.getApplication() rather than App.instance and sums placed ids over every
     * type, e.g. two widgets of one type and one of another give 3.
     */
    public final int getWidgetCount() {
        AppWidgetManager appWidgetManager =
                AppWidgetManager.getInstance(AppHolder.getApplication());
        int count = 0;
        for (WidgetType type : WidgetType.values()) {
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(AppHolder.getApplication(), type.clzz));
            count += ids.length;
        }
        return count;
    }

    /**
     * Returns a width by height bitmap, transparent except for one filled pie slice in the
     * Transparent5 color.
     */
    public final Bitmap drawSector(int width, int height, float per) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(KakaUtils.getColorCompat(R.color.Transparent5));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        RectF arcRectF = new RectF();
        // The oval is a width-by-width square at the top-left, so a taller bitmap leaves its lower
        // part empty and a shorter one clips the circle.
        arcRectF.set(0, 0, width, width);
        // Angle 270 is twelve o'clock and the negative sweep runs counter-clockwise for per
        // degrees, e.g. per = 90 fills the top-left quarter from 12 to 9 o'clock; useCenter true
        // makes it a wedge.
        canvas.drawArc(arcRectF, 270, -per, true, paint);
        return bitmap;
    }

    //跳转到手机桌面
    public final void gotoHomeScreen(Activity activity) {
        // MAIN with the HOME category resolves to the launcher; the given activity is not
        // finished.
        Intent homeIntent = new Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.HOME");
        activity.startActivity(homeIntent);
    }

    //固定小部件到桌面, 如果Android版本小于26，返回false
    @SuppressLint("UnspecifiedImmutableFlag")
    public final boolean pinWidget(WidgetType type) {
        Context context = App.instance;
        // Returns false also when the launcher does not support pin requests or any step throws;
        // true only means the request was sent, not that the widget was placed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName componentName = new ComponentName(context, type.clzz);
                Intent intent = new Intent("action.pin.widget");
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    // The VdsAgent hooks bracket getBroadcast with the same arguments, the second
                    // also receiving its result.
                    VdsAgent.onPendingIntentGetBroadcastBefore(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // This broadcast is the callback the system sends once the widget is pinned;
                    // request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                    // call.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                            0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    VdsAgent.onPendingIntentGetBroadcastAfter(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);
                    appWidgetManager.requestPinAppWidget(componentName, null, pendingIntent);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
