/*
 * Wraps one UnderWaterFilter as the "under_water" filter chain. The filter is created lazily on
 * first access through UnderWaterFilterFactory. buildChain points it at overlay.png in the
 * options' d directory, then registers it as both first and last filter with the group as its
 * target. It returns false and adds nothing when the options, directory or file are missing.
 */
package app.filter.underwater;

import android.text.TextUtils;

import com.core.glcore.util.FileUtil;

import app.filter.chain.BaseFilterChain;
import kotlin.LazyKt;
import app.vision.MMCVFrameInfo;
import app.util2.Utils;

import java.io.File;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 水下滤镜
 */
public final class UnderWaterFilterGroup extends BaseFilterChain {
    public static final KProperty[] PROPERTIES;
    /**
     * Kotlin's one-argument lazy is synchronized, so one filter instance is created and reused.
     */
    public final Lazy underWaterFilterDelegate = LazyKt.lazy(UnderWaterFilterFactory.INSTANCE);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UnderWaterFilterGroup.class), "mUnderWaterFilter",
                "getMUnderWaterFilter()Lcom/talvetra/doki/filter/underwater/UnderWaterFilter;");
        Reflection.property1(reference);
        properties[0] = reference;
        PROPERTIES = properties;
    }

    public final UnderWaterFilter getUnderWaterFilter() {
        Lazy lazy = this.underWaterFilterDelegate;
        KProperty kProperty = PROPERTIES[0];
        return (UnderWaterFilter) lazy.getValue();
    }

    public UnderWaterFilterGroup() {
        super("under_water", false);
    }

    @Override
    public boolean buildChain() {
        String overlayPath;
        q.a.a.k.a mOptions = this.mOptions;
        // A null options object or an empty d both fail before any path is built.
        if (mOptions == null || TextUtils.isEmpty(mOptions.d)) {
            return false;
        }

        overlayPath = Utils.appendTwoStrings(Utils.newBuilderString(this.mOptions.d), File.separator, "overlay.png");

        if (!FileUtil.exist(overlayPath)) {
            return false;
        }
        UnderWaterFilter underWaterFilter = getUnderWaterFilter();
        Intrinsics.checkParameterIsNotNull(overlayPath, "<set-?>");
        underWaterFilter.overlayPath = overlayPath;
        // A normal-filter tail resets the chain before the water filter is added; if the water
        // filter is already the tail, only its path is updated and nothing is registered twice.
        if (Intrinsics.areEqual(this.currentTail, getNormalFilter())) {
            resetChain();
        } else if (Intrinsics.areEqual(this.currentTail, getUnderWaterFilter())) {
            return true;
        }
        getUnderWaterFilter().addTarget(this);
        registerInitialFilter(getUnderWaterFilter());
        registerTerminalFilter(getUnderWaterFilter());
        this.currentTail = getUnderWaterFilter();
        return true;
    }

    @Override
    public void setFilterOptions(q.a.a.k.a options) {
        super.setFilterOptions(options);
    }

    @Override
    public void setMMCVInfo(MMCVFrameInfo info) {}
}
