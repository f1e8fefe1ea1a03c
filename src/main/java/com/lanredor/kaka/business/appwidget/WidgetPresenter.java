/*
 * Does the network, image and click-intent work for the home-screen widgets that WidgetType
 * drives. requestOtherType fetches a widget's data by its numeric type, persists it in
 * AppStores.appWidgetStore, and then hands it to a callback, which WidgetType routes into
 * updateNow. The image loaders fetch a moment picture by guid and write the bitmap into a given
 * RemoteViews. Each then pushes that RemoteViews with partiallyUpdateAppWidget, so texts and
 * visibility set earlier on the same RemoteViews reach the widget only through these callbacks.
 * The goto methods attach PendingIntents that open either MainFeedActivity, with a navigation
 * string, or SplashActivity. The presenter keeps no state of its own; all shared state lives in
 * the app store and in the RemoteViews passed in.
 */
package com.lanredor.kaka.business.appwidget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.appwidget.api.WidgetOtherResponse;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.business.splash.SplashActivity;
import com.lanredor.kaka.network.NetServices;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.prefs.AppStores;
import app.util.image.RoundedCornersTransformation;
import app.util3.AppHolder;
import app.util3.Callback;
import app.util3.ImageUtil;
import app.util3.ImageUtils2;

import rx.schedulers.Schedulers;

/**
 * Has no fields, so the one instance that each WidgetType constant creates can be called from any
 * thread that emits a response.
 */
public final class WidgetPresenter {

    /**
     * Asks the server for the data of type.type() on the io scheduler. There is no observeOn, so
     * the store write and the callback run on the emitting thread, not the main thread. An error
     * reaches the empty handler, so nothing is stored and the callback never runs.
     */
    public final void requestOtherType(@NonNull WidgetType type, @NonNull Callback<WidgetOtherResponse> callback) {
        NetServices.getKaServerApi()
                .getWidgetData(type.type())
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    // The response is stored under its WidgetType before the callback, so the
                    // persisted entity already holds it when the views are built.
                    AppStores.appWidgetStore.getEntity().setResponseByType(type, data);
                    AppStores.appWidgetStore.persistEntity();
                    // For WidgetType.updateViews this calls back into the constant's updateNow
                    // with the same response.
                    callback.onCall(data);
                }, throwable -> {
                });
    }

    /**
     * Loads the placeholder tip image shown in the id_none_kaka_illu view when the response
     * carries noneKakaDisInfo.
     */
    public final void loadTip(@NonNull AppWidgetManager manager,
                 @NonNull RemoteViews remoteViews,
                 @NonNull String guid,
                 @IdRes int imageViewId,
                 int widgetId,
                 @NonNull WidgetType widgetType) {
        // The big widgets get a first size argument twice as large and keep DEFAULT_SIZE as the
        // second; e.g. if DEFAULT_SIZE is 420 px, BIG_ONE_FEED passes 840 and 420 while SMALL_USER
        // passes 420 and 420.
        int size = WidgetType.BIG_ONE_FEED == widgetType || WidgetType.BIG_TWO_FEED == widgetType ?
                WidgetPresenterKt.DEFAULT_SIZE * 2 : WidgetPresenterKt.DEFAULT_SIZE;
        ImageUtil.loadImageAsync(ImageUtils2.getMomentLargeUrl(guid),
                size,
                WidgetPresenterKt.DEFAULT_SIZE,
                WidgetPresenterKt.RADIUS_DP,
                resource -> {
                    // The callback only touches the one image view and then pushes the whole
                    // RemoteViews, so any text or visibility changes already recorded on it go out
                    // in the same partial update.
                    remoteViews.setImageViewBitmap(imageViewId, resource);
                    manager.partiallyUpdateAppWidget(widgetId, remoteViews);
                });
    }

    /**
     * Square DEFAULT_SIZE load used by the small widgets, with no corner type given.
     */
    public final void loadBitmapAndUpdate(@NonNull AppWidgetManager manager,
                             @NonNull RemoteViews remoteViews,
                             @NonNull String guid,
                             @IdRes int imageViewId,
                             int widgetId) {
        ImageUtil.loadImageAsync(ImageUtils2.getMomentLargeUrl(guid),
                WidgetPresenterKt.DEFAULT_SIZE,
                WidgetPresenterKt.DEFAULT_SIZE,
                WidgetPresenterKt.RADIUS_DP,
                resource -> {
                    remoteViews.setImageViewBitmap(imageViewId, resource);
                    manager.partiallyUpdateAppWidget(widgetId, remoteViews);
                });
    }

    /**
     * Variant for the big widgets: cornerType goes to the filtered loader, and callers pass LEFT
     * for the left image and RIGHT for the right one. The size is still DEFAULT_SIZE, not doubled
     * as in loadTip.
     */
    public final void loadBitmapAndUpdate(@NonNull AppWidgetManager manager,
                             @NonNull RemoteViews remoteViews,
                             @NonNull String guid,
                             @IdRes int imageViewId,
                             int widgetId,
                             @NonNull RoundedCornersTransformation.CornerType cornerType) {
        // Two loads on the same RemoteViews finish in any order, and each one pushes its own
        // partial update, so neither depends on the other having completed.
        ImageUtil.loadFilteredImageAsync(ImageUtils2.getMomentLargeUrl(guid),
                WidgetPresenterKt.DEFAULT_SIZE,
                WidgetPresenterKt.DEFAULT_SIZE,
                WidgetPresenterKt.RADIUS_DP,
                cornerType,
                resource -> {
                    remoteViews.setImageViewBitmap(imageViewId, resource);
                    manager.partiallyUpdateAppWidget(widgetId, remoteViews);
                });
    }

    /**
     * Binds the widget's gotoId view to open MainFeedActivity, carrying gotoPageAndParas as the
     * widget navigation extra.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public final void gotoInit(@NonNull WidgetType widgetType,
                  @NonNull RemoteViews remoteViews,
                  String gotoPageAndParas) {

        // Prefers the activity the lifecycle callbacks report as current and falls back to the
        // application, so the intent can be built when no activity is alive, as with a widget
        // update in the background.
        ContextWrapper context = App.instance.activityLifecycleCallbacks.currentActivity;
        if (context == null) {
            context = AppHolder.getApplication();
        }
        // MainFeedActivity reads key_goto_from to tell a widget launch apart and reads
        // key_goto_from_widget for the page and parameters to open.
        Intent intent = new Intent(context, MainFeedActivity.class);
        intent.putExtra("key_goto_from", "key_goto_from_widget");
        intent.putExtra("key_goto_from_widget", gotoPageAndParas);

        // PendingIntent identity ignores extras, so gotoId is used as the request code to keep
        // each widget type's intent apart. FLAG_UPDATE_CURRENT then replaces the extras of the
        // existing one with the latest gotoPageAndParas.
        int gotoId = widgetType.gotoId;
        // The VdsAgent calls bracket getActivity with the same arguments and receive the resulting
        // PendingIntent afterwards.
        VdsAgent.onPendingIntentGetActivityShortBefore(context, gotoId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context,
                        gotoId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(context, gotoId, intent, PendingIntent.FLAG_UPDATE_CURRENT,
                pendingIntent);
        // gotoId is also the id of the clickable view in the layout, as set from topIvId in the
        // WidgetType constructor.
        remoteViews.setOnClickPendingIntent(widgetType.gotoId, pendingIntent);
    }

    /**
     * Same as gotoInit, but for the second card of BIG_TWO_FEED, with its own navigation string.
     */
    public final void gotoCard2Init(@NonNull RemoteViews remoteViews, String gotoPageAndParas) {
        ContextWrapper context = App.instance.activityLifecycleCallbacks.currentActivity;
        if (context == null) {
            context = AppHolder.getApplication();
        }
        Intent intent = new Intent(context, MainFeedActivity.class);
        intent.putExtra("key_goto_from", "key_goto_from_widget");
        intent.putExtra("key_goto_from_widget", gotoPageAndParas);

        // R.id.id_card_two serves as the request code, so this intent does not overwrite the
        // extras of card one's intent, which uses BIG_TWO_FEED's gotoId.
        VdsAgent.onPendingIntentGetActivityShortBefore(context, R.id.id_card_two, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, R.id.id_card_two, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(context, R.id.id_card_two, intent,
                PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.id_card_two, pendingIntent);
    }

    /**
     * Points the widget at SplashActivity with no extras; used by WidgetType.showDefault and
     * updateAfterLogout when there is no data or after logout.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public final void gotoSplashIntent(@NonNull WidgetType widgetType,
                          @NonNull RemoteViews remoteViews) {
        ContextWrapper context = App.instance.activityLifecycleCallbacks.currentActivity;
        if (context == null) {
            context = AppHolder.getApplication();
        }
        // All widget types share this plain intent, and only the request code gotoId tells their
        // PendingIntents apart.
        Intent intent = new Intent(context, SplashActivity.class);
        int gotoId = widgetType.gotoId;
        VdsAgent.onPendingIntentGetActivityShortBefore(context, gotoId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context,
                        gotoId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(context, gotoId, intent, PendingIntent.FLAG_UPDATE_CURRENT,
                pendingIntent);
        remoteViews.setOnClickPendingIntent(widgetType.gotoId, pendingIntent);
        // BIG_TWO_FEED has a second clickable card, which would otherwise keep its last
        // MainFeedActivity target, so both cards are sent to the splash screen.
        if (widgetType == WidgetType.BIG_TWO_FEED) {
            remoteViews.setOnClickPendingIntent(R.id.id_card_two, pendingIntent);
        }
    }
}
