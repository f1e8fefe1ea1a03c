/*
 * Records a launch duration for each newly created activity, using activity lifecycle hooks and a
 * PageWrapperView inserted above the content view. beforeActivityCreate starts a PageRecord and
 * keeps it with the activity as the single pending page. afterActivityCreate wraps the content so
 * the wrapper can call back onPageTimeout. That callback reports the record, with the sampled
 * stacks and the current page path, when its duration is above the configured timeout and at most
 * 5000 ms.
 */
package com.galravan.radar.pagespeed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.log.PageReporter;
import com.galravan.radar.core.pagepath.PagePathManager;
import com.galravan.radar.core.stacktrace.StackTracer;
import com.galravan.radar.core.util.ActivityUtils;
import com.galravan.radar.core.util.Log2;
import common.lifecycle.activity.hook.callback.ActivityLifecycleListener;
import common.lifecycle.activity.hook.callback.LifecycleRegistry;
import common.text.builder.format.TextFormatter;

import java.util.List;

public class PageLaunchTimeKit extends Kit implements PageWrapperView.PageTimeoutListener {


    public StackTracer stackTracer = new StackTracer(false);

    /**
     * Static so isEnabled works without an instance; it is set from isRunning() in innerStart and
     * set false in stop.
     */
    public static boolean enabled;

    /**
     * Defaults to 200 ms and is replaced from ConfigManager on each start.
     */
    public static long timeoutMs = 200;

    public static boolean isEnabled() {
        return enabled;
    }

    @Override
    public void innerStart() {
        LifecycleRegistry.register(lifecycleCallback);
        timeoutMs = ConfigManager.getInstance().getPageTimeout();
        enabled = isRunning();
        stackTracer.start();
    }

    @Override
    public void stop() {
        super.stop();
        stackTracer.stop();
        LifecycleRegistry.unregister(lifecycleCallback);
        enabled = false;
    }

    /**
     * Only one page is tracked at a time; a new activity creation replaces the previous pair even
     * if that page never timed out.
     */
    public Pair<Activity, PageRecord> pendingPage;
    public ActivityLifecycleListener lifecycleCallback = new ActivityLifecycleListener() {

        @Override
        public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
            if (!isEnabled()) {
                Log2.info("RadarPageTime 未开启", new Object[0]);
                return;
            }
            if (null == activity) {
                return;
            }
            // Stack sampling is switched on for each page here and switched off again in
            // onPageTimeout.
            stackTracer.setRunning(true);
            Log2.info("beforeActivityCreate: " + activity.hashCode(), new Object[0]);
            PageRecord pageRecord = new PageRecord();
            pageRecord.start();
            pageRecord.setPageName(ActivityUtils.getPageName(activity));
            pendingPage = Pair.create(activity, pageRecord);
            // The record id is seeded from the pair's hash; onPageTimeout compares the record id
            // against the same hash to confirm the record still belongs to the pending page.
            pageRecord.setId(pendingPage.hashCode());

        }

        @Override
        public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
            // Ignores any activity other than the one captured in beforeActivityCreate.
            if (null == pendingPage || pendingPage.first != activity) {
                return;
            }
            PageRecord pendingPageRecord = pendingPage.second;
            if (null == pendingPageRecord) {
                return;
            }
            hookDecorView(activity, pendingPageRecord);
        }

        @Override
        public void afterActivityDestroy(Activity activity) {
            if (null == pendingPage || pendingPage.first != activity) {
                return;
            }
            pendingPage = null;
        }
    };

    public final void hookDecorView(Activity activity, PageRecord pageRecord) {
        if (null == pageRecord) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View cpntView = decorView.getChildAt(0);
        if (cpntView.getParent() != decorView) {
            return;
        }
        Log2.info("hookDecorView", new Object[0]);
        PageWrapperView pageWrapperView = new PageWrapperView(activity.getApplicationContext());
        // The content must leave the decor view before joining the wrapper, because a view that
        // already has a parent cannot be added to another.
        decorView.removeView(cpntView);
        pageWrapperView.addView(cpntView);
        decorView.addView(pageWrapperView);
        pageWrapperView.setListener(this);
        pageWrapperView.setPageRecord(pageRecord);
    }

    @Override
    public void onPageTimeout(PageRecord pageRecord) {
        // Stacks are collected and sampling is stopped before any check, so even a discarded
        // record ends sampling.
        List<String> stack = stackTracer.collect();
        stackTracer.setRunning(false);
        if (null == pageRecord || null == pendingPage) {
            return;
        }
        // A record from a replaced page no longer matches the pending pair's hash, so it is
        // dropped.
        if (pageRecord.getId() != pendingPage.hashCode()) {
            return;
        }
        long duration = pageRecord.getDuration();
        // With the default 200 ms, a 350 ms launch is reported, while a 150 ms or 6000 ms launch
        // is not.
        if (duration > timeoutMs && duration <= 5000) {
            Log2.warn(TextFormatter.format("页面超时! ", duration));
            pageRecord.setPath(PagePathManager.getInstance().getCurrentPath());
            pageRecord.setStacks(stack);
            PageReporter.getInstance().report(pageRecord);
        }
    }

    @Override
    public int getType() {
        return 2;
    }
}
