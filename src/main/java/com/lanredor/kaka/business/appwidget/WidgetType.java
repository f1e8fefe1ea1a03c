/*
 * Defines the five widget kinds and how each fills its RemoteViews from server data. Each constant
 * carries its provider class, its layout, the id of its clickable view and a numeric type() sent
 * to the server. updateViews starts a request: SMALL_CAMERA calls the calendar endpoint itself,
 * and the others go through WidgetPresenter.requestOtherType. The response then reaches the
 * constant's own updateNow, which persists or receives the data, binds click intents, sets texts
 * and visibility, and starts image loads that push partial widget updates as they finish.
 * showDefault and updateAfterLogout instead show the placeholder illustration and route clicks to
 * the splash screen. Every method takes appWidgetIds and views as parallel lists, index for index.
 */
package com.lanredor.kaka.business.appwidget;

import android.appwidget.AppWidgetManager;
import android.os.Parcelable;
import android.view.View;
import android.widget.RemoteViews;

import app.util.KakaUtils;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.appwidget.api.WidgetOtherResponse;
import com.lanredor.kaka.business.appwidget.api.WidgetSmallCameraResponse;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.timeline.MomentItem;

import app.prefs.AppStores;
import app.util.image.RoundedCornersTransformation;
import app.util3.CollectionUtil;

import java.util.List;

import rx.schedulers.Schedulers;

public enum WidgetType {
    /**
     * Unlike the other constants, this one overrides updateViews to use the widgetCalendar
     * endpoint and expects a WidgetSmallCameraResponse, not a WidgetOtherResponse.
     */
    SMALL_CAMERA(WidgetSmallCamera.class, R.layout.widget_small_camera, R.id.id_small_camera_card) {
        @Override
        public void updateViews(final AppWidgetManager appWidgetManager,
                                final int[] appWidgetIds,
                                final List<RemoteViews> views) {
            // A null or empty views list means there is nothing to update, so no request is made.
            if (CollectionUtil.isNullOrEmpty(views)) {
                return;
            }
            for (RemoteViews r : views) {
                // The debug label stays hidden but holds the numeric type, here 0, so it can be
                // shown in the layout when needed.
                r.setViewVisibility(R.id.id_debug, View.GONE);
                r.setTextViewText(R.id.id_debug, type() + "");
            }
            // The request runs on the io scheduler with no observeOn, so updateNow runs off the
            // main thread. On error the handler is empty and the widgets keep whatever they showed
            // before.
            NetServices.getKaServerApi()
                    .widgetCalendar()
                    .subscribeOn(Schedulers.io())
                    .subscribe(widgetSmallCameraResponse ->
                                    updateNow(appWidgetManager, appWidgetIds, views, widgetSmallCameraResponse),
                            throwable -> {
                            });
        }

        @Override
        public void updateNow(AppWidgetManager appWidgetManager, int[] appWidgetIds, List<RemoteViews> views, Parcelable resp) {
            // The base updateNow is empty, so this call changes nothing.
            super.updateNow(appWidgetManager, appWidgetIds, views, resp);
            // A response of any other class leaves the views untouched and is not persisted.
            if (resp instanceof WidgetSmallCameraResponse) {
                WidgetSmallCameraResponse response = (WidgetSmallCameraResponse) resp;
                // The calendar response is persisted before the views are touched, in the same way
                // requestOtherType stores the other types' data.
                AppStores.appWidgetStore.getEntity().setResponseByType(SMALL_CAMERA, response);
                AppStores.appWidgetStore.persistEntity();
                for (int i = 0; i < appWidgetIds.length; i++) {
                    RemoteViews remoteViews = views.get(i);
                    // This check sits inside the loop but does not depend on i, so with null data
                    // the first pass shows the default on every widget and returns.
                    if (response.data == null) {
                        showDefault(appWidgetManager, appWidgetIds, views);
                        return;
                    }
                    // The click target is bound before the branch, so both the tip state and the
                    // progress state open MainFeedActivity with the calendar's goto string.
                    presenter.gotoInit(SMALL_CAMERA, remoteViews, response.data.getGotoString());
                    // When noneKakaDisInfo is present, only the illustration is shown and loaded.
                    // The progress views are left as they were, and loadTip's callback does the
                    // widget push.
                    if (response.data.noneKakaDisInfo != null) {
                        remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.VISIBLE);
                        presenter.loadTip(appWidgetManager,
                                remoteViews,
                                response.data.noneKakaDisInfo.disGuid,
                                R.id.id_none_kaka_illu,
                                appWidgetIds[i],
                                SMALL_CAMERA);
                    } else {
                        List<WidgetSmallCameraResponse.DataBean.DayMomentProgressBean> dayMomentProgressBeans
                                = response.data.dayMomentProgress;
                        // The loop below reads entries 0 to 13, one for each of the 14
                        // PROGRESS_IDS, so a shorter list returns here and the whole update stops
                        // before any view changes.
                        if (CollectionUtil.isNullOrEmpty(dayMomentProgressBeans) || dayMomentProgressBeans.size() < 14) {
                            return;
                        }
                        // Hides a tip illustration left from an earlier state and shows the
                        // progress block.
                        remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.GONE);
                        remoteViews.setViewVisibility(R.id.id_progress, View.VISIBLE);

                        remoteViews.setTextViewText(R.id.id_title, KakaUtils.toStringOrEmpty(response.data.title));
                        remoteViews.setTextViewText(R.id.id_content, KakaUtils.toStringOrEmpty(response.data.subtitle));
                        remoteViews.setTextViewText(R.id.id_day, KakaUtils.toStringOrEmpty(response.data.detail));

                        // one sector per progress cell, progress scaled to degrees
                        for (int j = 0; j < PROGRESS_IDS.length; j++) {
                            // Bean j is drawn into PROGRESS_IDS[j], so the server's order must
                            // match the id order. A progress of 0.5 becomes a 180-degree sector
                            // and 1.0 a full circle, on a 20 dp by 20 dp bitmap.
                            remoteViews.setImageViewBitmap(PROGRESS_IDS[j], WidgetUtils.INSTANCE.drawSector(
                                    KakaUtils.dpToPx(20.0F),
                                    KakaUtils.dpToPx(20.0F),
                                    (float) (dayMomentProgressBeans.get(j).progress * 360.0)
                            ));
                        }
                        // The sectors are drawn synchronously, so one partial update carries the
                        // texts and all 14 bitmaps. There is no async image load here.
                        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds[i], remoteViews);
                    }
                }
            }
        }

        @Override
        public int type() {
            // Used only for the debug label, because this constant never calls requestOtherType.
            return 0;
        }
    },
    /**
     * Shows the first moment's title, content and secondary image, or the tip illustration.
     */
    SMALL_USER(WidgetSmallUser.class, R.layout.widget_small_user, R.id.id_small_user_card) {
        @Override
        public void updateNow(AppWidgetManager appWidgetManager, int[] appWidgetIds, List<RemoteViews> views, Parcelable resp) {
            super.updateNow(appWidgetManager, appWidgetIds, views, resp);
            if (resp instanceof WidgetOtherResponse) {
                WidgetOtherResponse response = (WidgetOtherResponse) resp;
                // Unlike SMALL_CAMERA, the null-data check runs once before the loop.
                if (response.data == null) {
                    showDefault(appWidgetManager, appWidgetIds, views);
                    return;
                }
                for (int i = 0; i < appWidgetIds.length; i++) {
                    RemoteViews remoteViews = views.get(i);
                    // A click opens the feed with the card-one goto string from the response.
                    presenter.gotoInit(SMALL_USER, remoteViews, response.data.getCard1GotoString());
                    if (response.data.noneKakaDisInfo != null) {
                        remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.VISIBLE);
                        presenter.loadTip(appWidgetManager,
                                remoteViews,
                                response.data.noneKakaDisInfo.disGuid,
                                R.id.id_none_kaka_illu,
                                appWidgetIds[i],
                                SMALL_USER);
                    } else {
                        List<MomentItem> momentItems = response.data.moments;
                        // With no moments the method returns without pushing anything, so the
                        // widgets keep their last content.
                        if (CollectionUtil.isNullOrEmpty(momentItems)) {
                            return;
                        }
                        // Only the first moment is shown, and the rest of the list is ignored.
                        MomentItem momentItem = response.data.moments.get(0);
                        remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.GONE);

                        remoteViews.setTextViewText(R.id.id_title, KakaUtils.toStringOrEmpty(momentItem.title));
                        remoteViews.setTextViewText(R.id.id_content, KakaUtils.toStringOrEmpty(momentItem.content));

                        // The texts set above reach the widget only through this load's callback,
                        // which pushes the RemoteViews; until the image arrives, the widget still
                        // shows its earlier content.
                        presenter.loadBitmapAndUpdate(appWidgetManager,
                                remoteViews,
                                momentItem.getSecondaryGuid(),
                                R.id.id_iv_one,
                                appWidgetIds[i]);
                    }
                }
            }
        }

        @Override
        public int type() {
            return 1;
        }
    },
    /**
     * Like SMALL_USER, but it shows the first moment's primary and secondary images in two slots.
     */
    SMALL_FEED(WidgetSmallFeed.class, R.layout.widget_small_feed, R.id.id_small_feed_card) {
        @Override
        public void updateNow(AppWidgetManager appWidgetManager, int[] appWidgetIds, List<RemoteViews> views, Parcelable resp) {
            super.updateNow(appWidgetManager, appWidgetIds, views, resp);
            if (resp instanceof WidgetOtherResponse) {
                WidgetOtherResponse response = (WidgetOtherResponse) resp;
                if (response.data == null) {
                    showDefault(appWidgetManager, appWidgetIds, views);
                    return;
                }
                for (int i = 0; i < appWidgetIds.length; i++) {
                    RemoteViews remoteViews = views.get(i);
                    presenter.gotoInit(SMALL_FEED, remoteViews, response.data.getCard1GotoString());
                    if (response.data.noneKakaDisInfo != null) {
                        remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.VISIBLE);
                        presenter.loadTip(appWidgetManager,
                                remoteViews,
                                response.data.noneKakaDisInfo.disGuid,
                                R.id.id_none_kaka_illu,
                                appWidgetIds[i],
                                SMALL_FEED);
                    } else {
                        List<MomentItem> momentItems = response.data.moments;
                        if (CollectionUtil.isNullOrEmpty(momentItems)) {
                            return;
                        }
                        MomentItem momentItem = response.data.moments.get(0);
                        remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.GONE);

                        remoteViews.setTextViewText(R.id.id_title, KakaUtils.toStringOrEmpty(momentItem.title));
                        remoteViews.setTextViewText(R.id.id_content, KakaUtils.toStringOrEmpty(momentItem.content));

                        // Two independent loads on the same RemoteViews each push a partial
                        // update. Whichever finishes first delivers the texts with its own image,
                        // and the second adds the other image.
                        presenter.loadBitmapAndUpdate(appWidgetManager,
                                remoteViews,
                                momentItem.getPrimaryGuid(),
                                R.id.id_iv_one,
                                appWidgetIds[i]);
                        presenter.loadBitmapAndUpdate(appWidgetManager,
                                remoteViews,
                                momentItem.getSecondaryGuid(),
                                R.id.id_iv_two,
                                appWidgetIds[i]);
                    }
                }
            }
        }

        @Override
        public int type() {
            return 2;
        }
    },
    /**
     * Wide layout that shows the first moment's two images side by side. Its left and right image
     * views are hidden whenever the widget falls back to the default state.
     */
    BIG_ONE_FEED(WidgetBigOneFeed.class, R.layout.widget_big_one_feed, R.id.id_big_one_feed_card) {
        @Override
        public void showDefault(AppWidgetManager appWidgetManager, int[] appWidgetIds, List<RemoteViews> views) {
            for (RemoteViews remoteViews : views) {
                remoteViews.setViewVisibility(R.id.id_iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.id_iv_right, View.GONE);
            }
            super.showDefault(appWidgetManager, appWidgetIds, views);
        }

        @Override
        public void updateNow(AppWidgetManager appWidgetManager, int[] appWidgetIds, List<RemoteViews> views, Parcelable resp) {
            // The base updateNow is empty, so this call changes nothing.
            super.updateNow(appWidgetManager, appWidgetIds, views, resp);
            if (resp instanceof WidgetOtherResponse) {
                WidgetOtherResponse response = (WidgetOtherResponse) resp;
                if (response.data == null) {
                    showDefault(appWidgetManager, appWidgetIds, views);
                    return;
                }
                for (int i = 0; i < appWidgetIds.length; i++) {
                    RemoteViews remoteViews = views.get(i);
                    presenter.gotoInit(BIG_ONE_FEED, remoteViews, response.data.getCard1GotoString());
                    if (response.data.noneKakaDisInfo != null) {
                        remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.VISIBLE);
                        presenter.loadTip(appWidgetManager,
                                remoteViews,
                                response.data.noneKakaDisInfo.disGuid,
                                R.id.id_none_kaka_illu,
                                appWidgetIds[i],
                                BIG_ONE_FEED);
                    } else {
                        List<MomentItem> momentItems = response.data.moments;
                        if (CollectionUtil.isNullOrEmpty(momentItems)) {
                            return;
                        }
                        MomentItem momentItem = response.data.moments.get(0);
                        remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.GONE);
                        // Both image views are made visible again here, because showDefault and
                        // updateAfterLogout set them to GONE.
                        remoteViews.setViewVisibility(R.id.id_iv_left, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.id_iv_right, View.VISIBLE);

                        remoteViews.setTextViewText(R.id.id_title, KakaUtils.toStringOrEmpty(momentItem.title));
                        remoteViews.setTextViewText(R.id.id_content, KakaUtils.toStringOrEmpty(momentItem.content));

                        // The primary image goes left and the secondary right, with LEFT and RIGHT
                        // corner types. These loads use the DEFAULT_SIZE square, not the doubled
                        // width that loadTip uses.
                        presenter.loadBitmapAndUpdate(appWidgetManager,
                                remoteViews,
                                momentItem.getPrimaryGuid(),
                                R.id.id_iv_left,
                                appWidgetIds[i],
                                RoundedCornersTransformation.CornerType.LEFT);
                        presenter.loadBitmapAndUpdate(appWidgetManager,
                                remoteViews,
                                momentItem.getSecondaryGuid(),
                                R.id.id_iv_right,
                                appWidgetIds[i],
                                RoundedCornersTransformation.CornerType.RIGHT);
                    }
                }
            }
        }

        @Override
        public int type() {
            return 3;
        }
    },
    /**
     * Wide layout with two cards, each able to show a different moment. The second card has its
     * own click target and navigation string.
     */
    BIG_TWO_FEED(WidgetBigTwoFeed.class, R.layout.widget_big_two_feed, R.id.id_big_two_feed_card) {
        @Override
        public void showDefault(AppWidgetManager appWidgetManager, int[] appWidgetIds, List<RemoteViews> views) {
            for (RemoteViews remoteViews : views) {
                remoteViews.setViewVisibility(R.id.id_iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.id_iv_right, View.GONE);
            }
            super.showDefault(appWidgetManager, appWidgetIds, views);
        }

        @Override
        public void updateNow(AppWidgetManager appWidgetManager, int[] appWidgetIds, List<RemoteViews> views, Parcelable resp) {
            super.updateNow(appWidgetManager, appWidgetIds, views, resp);
            if (resp instanceof WidgetOtherResponse) {
                WidgetOtherResponse response = (WidgetOtherResponse) resp;
                if (response.data == null) {
                    showDefault(appWidgetManager, appWidgetIds, views);
                    return;
                }
                for (int i = 0; i < appWidgetIds.length; i++) {
                    RemoteViews remoteViews = views.get(i);
                    presenter.gotoInit(BIG_TWO_FEED, remoteViews, response.data.getCard1GotoString());
                    // Card two gets its own PendingIntent with request code id_card_two, so its
                    // goto string does not replace card one's.
                    presenter.gotoCard2Init(remoteViews, response.data.getCard2GotoString());
                    if (response.data.noneKakaDisInfo != null) {
                        remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.VISIBLE);
                        presenter.loadTip(appWidgetManager,
                                remoteViews,
                                response.data.noneKakaDisInfo.disGuid,
                                R.id.id_none_kaka_illu,
                                appWidgetIds[i],
                                BIG_TWO_FEED);
                    } else {
                        List<MomentItem> momentItems = response.data.moments;
                        if (CollectionUtil.isNullOrEmpty(momentItems)) {
                            return;
                        }
                        // Both image views are made visible before either branch, because
                        // showDefault and updateAfterLogout hide them.
                        remoteViews.setViewVisibility(R.id.id_iv_left, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.id_iv_right, View.VISIBLE);
                        // With exactly one moment, cell one shows it and cell two's texts are
                        // blanked, while the two image views show that moment's primary and
                        // secondary images.
                        if (response.data.moments.size() == 1) {
                            MomentItem momentItem = response.data.moments.get(0);

                            remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.GONE);

                            remoteViews.setTextViewText(R.id.id_cell_one_title, KakaUtils.toStringOrEmpty(momentItem.title));
                            remoteViews.setTextViewText(R.id.id_cell_one_content, KakaUtils.toStringOrEmpty(momentItem.content));

                            remoteViews.setTextViewText(R.id.id_cell_two_title, "");
                            remoteViews.setTextViewText(R.id.id_cell_two_content, "");
                            presenter.loadBitmapAndUpdate(appWidgetManager,
                                    remoteViews,
                                    momentItem.getPrimaryGuid(),
                                    R.id.id_iv_left,
                                    appWidgetIds[i],
                                    RoundedCornersTransformation.CornerType.LEFT);
                            presenter.loadBitmapAndUpdate(appWidgetManager,
                                    remoteViews,
                                    momentItem.getSecondaryGuid(),
                                    R.id.id_iv_right,
                                    appWidgetIds[i],
                                    RoundedCornersTransformation.CornerType.RIGHT);
                        } else {
                            // With two or more moments, only the first two are used, one per cell,
                            // and each cell shows its moment's primary image.
                            MomentItem momentItemLeft = response.data.moments.get(0);
                            MomentItem momentItemRight = response.data.moments.get(1);

                            remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.GONE);

                            remoteViews.setTextViewText(R.id.id_cell_one_title, KakaUtils.toStringOrEmpty(momentItemLeft.title));
                            remoteViews.setTextViewText(R.id.id_cell_one_content, KakaUtils.toStringOrEmpty(momentItemLeft.content));

                            remoteViews.setTextViewText(R.id.id_cell_two_title, KakaUtils.toStringOrEmpty(momentItemRight.title));
                            remoteViews.setTextViewText(R.id.id_cell_two_content, KakaUtils.toStringOrEmpty(momentItemRight.content));

                            presenter.loadBitmapAndUpdate(appWidgetManager,
                                    remoteViews,
                                    momentItemLeft.getPrimaryGuid(),
                                    R.id.id_iv_left,
                                    appWidgetIds[i],
                                    RoundedCornersTransformation.CornerType.LEFT);
                            presenter.loadBitmapAndUpdate(appWidgetManager,
                                    remoteViews,
                                    momentItemRight.getPrimaryGuid(),
                                    R.id.id_iv_right,
                                    appWidgetIds[i],
                                    RoundedCornersTransformation.CornerType.RIGHT);
                        }
                    }
                }
            }
        }

        @Override
        public int type() {
            return 4;
        }
    };
    /**
     * Each enum constant initializes its own presenter. The presenter has no fields, so sharing a
     * constant's presenter across calls is harmless.
     */
    public WidgetPresenter presenter = new WidgetPresenter();
    /**
     * Provider class used to tell which widget implementation belongs to this type; getType does
     * the reverse mapping by instanceof.
     */
    public Class<?> clzz;
    /**
     * Layout resource for this widget kind.
     */
    public int layoutId;
    /**
     * Id of the view that receives the main click intent, also used as that PendingIntent's
     * request code.
     */
    public int gotoId;

    // progress ids
    public final static int[] PROGRESS_IDS = {
            R.id.id_day_volume_top,
            R.id.id_saturday_bottom,
            R.id.id_friday_bottom,
            R.id.id_thursday_bottom,
            R.id.id_wednesday_bottom,
            R.id.id_tuesday_bottom,
            R.id.id_monday_bottom,
            R.id.id_sunday_bottom,
            R.id.id_day_volume_bottom,
            R.id.id_day_volume_top_after,
            R.id.id_day_volume_top_before,
            R.id.id_thursday_top,
            R.id.id_wednesday_top,
            R.id.id_tuesday_top};

    /**
     * The third argument is stored as gotoId, so each constant's card view id does double duty as
     * the click target and the PendingIntent request code.
     */
    WidgetType(Class<?> widgetClazz, int layoutId, int topIvId) {
        this.clzz = widgetClazz;
        this.layoutId = layoutId;
        this.gotoId = topIvId;
    }

    /**
     * Numeric type that requestOtherType sends as the widget type and that the debug label shows.
     * The constants return 0 to 4 in declaration order.
     */
    abstract public int type();

    /**
     * Does nothing by default. Each constant overrides it to cast the response and fill its views.
     */
    public void updateNow(AppWidgetManager appWidgetManager, int[] appWidgetIds, List<RemoteViews> views, Parcelable resp) {
    }

    /**
     * Common refresh path for every constant except SMALL_CAMERA. The response reaches this
     * constant's updateNow through the presenter callback.
     */
    public void updateViews(final AppWidgetManager appWidgetManager, final int[] appWidgetIds, final List<RemoteViews> views) {
        // This loop runs before the empty check below, so views must not be null when this method
        // is called.
        for (RemoteViews r : views) {
            r.setViewVisibility(R.id.id_debug, View.GONE);
            r.setTextViewText(R.id.id_debug, type() + "");
        }
        if (CollectionUtil.isNullOrEmpty(views)) {
            return;
        }
        // The lambda calls updateNow on this constant, so the override of the constant that
        // started the request handles the response.
        presenter.requestOtherType(this,
                response -> updateNow(appWidgetManager, appWidgetIds, views, response));
    }

    /**
     * Walks views by index and takes appWidgetIds[i] for each, so appWidgetIds must be at least as
     * long as views.
     */
    public void showDefault(AppWidgetManager appWidgetManager, int[] appWidgetIds, List<RemoteViews> views) {
        for (int i = 0; i < views.size(); ++i) {
            RemoteViews remoteViews = views.get(i);
            // Shows the placeholder illustration and routes clicks to SplashActivity, then pushes
            // each widget separately.
            remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.VISIBLE);
            presenter.gotoSplashIntent(this, remoteViews);
            appWidgetManager.partiallyUpdateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

    /**
     * Puts every widget into the same state as showDefault, but it does its own image hiding for
     * the two big types instead of calling the overridden showDefault.
     */
    public void updateAfterLogout(AppWidgetManager appWidgetManager, int[] appWidgetIds, List<RemoteViews> views) {
        for (int i = 0; i < views.size(); ++i) {
            RemoteViews remoteViews = views.get(i);
            // Only the big layouts have left and right image views to hide. The small types just
            // get the illustration and the splash intent.
            if (this == BIG_ONE_FEED || this == BIG_TWO_FEED) {
                remoteViews.setViewVisibility(R.id.id_iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.id_iv_right, View.GONE);
            }
            remoteViews.setViewVisibility(R.id.id_none_kaka_illu, View.VISIBLE);
            presenter.gotoSplashIntent(this, remoteViews);
            appWidgetManager.partiallyUpdateAppWidget(appWidgetIds[i], remoteViews);
        }
    }

    /**
     * Maps a widget provider instance to its constant by instanceof. Any other object, null
     * included, yields null, which callers must handle.
     */
    public static WidgetType getType(Object object) {
        if (object instanceof WidgetSmallCamera) {
            return SMALL_CAMERA;
        } else if (object instanceof WidgetSmallUser) {
            return SMALL_USER;
        } else if (object instanceof WidgetSmallFeed) {
            return SMALL_FEED;
        } else if (object instanceof WidgetBigOneFeed) {
            return BIG_ONE_FEED;
        } else if (object instanceof WidgetBigTwoFeed) {
            return BIG_TWO_FEED;
        } else {
            return null;
        }
    }
}
