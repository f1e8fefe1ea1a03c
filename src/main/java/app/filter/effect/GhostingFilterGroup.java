/*
 * Builds a ghosting effect from one of two four-stage filter chains that share their last three
 * stages. A head filter, either the circle mask filter or the vertical mask filter, feeds the
 * dispersion filter, then the lookup filter, then the blend filter, which feeds this group.
 * buildChain sets resource paths, lookup tables and alphas for the current mode. It then rewires
 * from whichever head currentTail records, unlinking the other head's chain first. The five
 * filters are created lazily on first access through singleton factory lambdas, and
 * setFilterOptions picks circle mode as soon as usable options arrive.
 */
package app.filter.effect;

import android.text.TextUtils;

import app.filter.lookup.CXLookupFilter;
import app.filter.chain.BaseFilterChain;
import app.vision.MMCVFrameInfo;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;
import q.a.a.k.a;

public final class GhostingFilterGroup extends BaseFilterChain {
    /**
     * Each Lazy creates its filter once, on the first getter call, and returns that same instance
     * afterwards. This is what lets both chains reuse one dispersion, one lookup and one blend
     * filter.
     */
    public final Lazy mGhostingCircleFilter$delegate = LazyKt.lazy(GhostingCircleFilterFactory.INSTANCE);
    public final Lazy mDispersionFilter$delegate = LazyKt.lazy(DispersionFilterFactory.INSTANCE);
    public final Lazy mLookupFilter$delegate = LazyKt.lazy(LookupFilterFactory.INSTANCE);
    public final Lazy mGhostingBlendFilter$delegate = LazyKt.lazy(GhostingBlendFilterFactory.INSTANCE);
    public final Lazy mGhostingVerticalFilter$delegate = LazyKt.lazy(GhostingVerticalFilterFactory.INSTANCE);

    /**
     * These names are compared against mode with TextUtils.equals, which is null-safe. A mode
     * matching none of the three leaves the wiring untouched, and buildChain still returns true.
     */
    public String circleMode = "circle";

    public String verticleMode = "verticle";

    public String verticle2Mode = "verticle2";

    public GhostingFilterGroup() {
        super("ghosting", true);
    }


    @Override
    public boolean buildChain() {

        // Returns false without touching any filter when the options or their resource directory d
        // are missing.
        if (mOptions == null || TextUtils.isEmpty(mOptions.d)) {
            return false;
        }
        final String filterRes = mOptions.d;
        if (TextUtils.equals(mode, circleMode)) {
            // Circle resources sit under d/circle; with d = res on a '/' file system, the lookup
            // table is res/circle/lookup.png. Note the uneven mapping: mask1 to mask4 go to
            // texturePath, maskPath1, maskPath2 and maskPath4.
            String circlePath = filterRes + File.separator + "circle";
            getMGhostingCircleFilter().texturePath = circlePath + File.separator + "mask1.png";
            getMGhostingCircleFilter().maskPath1 = circlePath + File.separator + "mask2.png";
            getMGhostingCircleFilter().maskPath2 = circlePath + File.separator + "mask3.png";
            getMGhostingCircleFilter().maskPath4 = circlePath + File.separator + "mask4.png";
            getMLookupFilter().setLookupPath(filterRes + File.separator + "circle" + File.separator + "lookup.png");
            getMLookupFilter().intensity = 1f;
            getMGhostingBlendFilter().setAlphas(0.6f, 0.4f, 0f);
            getMGhostingBlendFilter().setResourcePath(filterRes + File.separator + "circle");
            // currentTail tells which head is wired. If it is the normal filter, resetChain runs
            // before wiring. If it is the vertical head, that chain is unlinked. If it is the
            // circle head, nothing needs relinking.
            if (Intrinsics.areEqual(currentTail, getNormalFilter())) {
                resetChain();
            } else if (Intrinsics.areEqual(currentTail, getMGhostingVerticalFilter())) {
                // detach the vertical chain before attaching the circle one
                getMGhostingVerticalFilter().removeTarget(getMDispersionFilter());
                getMDispersionFilter().removeTarget(getMLookupFilter());
                getMLookupFilter().removeTarget(getMGhostingBlendFilter());
                getMGhostingBlendFilter().removeTarget(this);

                // The old head loses its initial role and the blend filter loses its terminal
                // role, but both are registered again as plain filters, so they stay members of
                // the group. The blend filter gets the terminal role back below.
                removeInitialFilter(getMGhostingVerticalFilter());
                removeTerminalFilter(getMGhostingBlendFilter());

                registerFilter(getMGhostingVerticalFilter());
                registerFilter(getMGhostingBlendFilter());
            } else if (Intrinsics.areEqual(currentTail, getMGhostingCircleFilter())) {
                // Returns before relinking because the links already exist. The paths, lookup and
                // alphas set above have still been assigned to the filters.
                return true;
            }

            // Links run from the head to dispersion, lookup, blend and this group. When switching,
            // each shared link was removed above, so it is not added a second time.
            getMGhostingCircleFilter().addTarget(getMDispersionFilter());
            getMDispersionFilter().addTarget(getMLookupFilter());
            getMLookupFilter().addTarget(getMGhostingBlendFilter());
            getMGhostingBlendFilter().addTarget(this);

            registerInitialFilter(getMGhostingCircleFilter());
            registerFilter(getMDispersionFilter());
            registerFilter(getMLookupFilter());
            registerTerminalFilter(getMGhostingBlendFilter());
            // currentTail holds the head of the chain, not its last stage. Both buildChain and
            // rebuildVerticleChain compare against it to decide whether to unlink.
            currentTail = getMGhostingCircleFilter();
        } else if (TextUtils.equals(mode, verticleMode)) {
            // Both vertical modes share the verticle directory for masks and blend resources, as
            // well as the alphas 0.4, 0.8, 0. They differ only in lookup1.png versus lookup2.png.
            getMGhostingVerticalFilter().setMaskDirectory(filterRes + File.separator + "verticle");
            getMLookupFilter().setLookupPath(filterRes + File.separator + "verticle" + File.separator + "lookup1.png");
            getMLookupFilter().intensity = 1f;
            getMGhostingBlendFilter().setAlphas(0.4f, 0.8f, 0f);
            getMGhostingBlendFilter().setResourcePath(filterRes + File.separator + "verticle");


            rebuildVerticleChain();
        } else if (TextUtils.equals(mode, verticle2Mode)) {
            getMGhostingVerticalFilter().setMaskDirectory(filterRes + File.separator + "verticle");
            getMLookupFilter().setLookupPath(filterRes + File.separator + "verticle" + File.separator + "lookup2.png");
            getMLookupFilter().intensity = 1f;
            getMGhostingBlendFilter().setAlphas(0.4f, 0.8f, 0f);
            getMGhostingBlendFilter().setResourcePath(filterRes + File.separator + "verticle");

            rebuildVerticleChain();
        }
        return true;

    }


    /**
     * Mirrors the circle branch with the heads swapped. Switching between verticle and verticle2
     * hits the early return, so only the lookup path set beforehand changes.
     */
    public final void rebuildVerticleChain() {
        if (Intrinsics.areEqual(currentTail, getNormalFilter())) {
            resetChain();
        } else if (Intrinsics.areEqual(currentTail, getMGhostingCircleFilter())) {
            // detach the circle chain before attaching the vertical one
            getMGhostingCircleFilter().removeTarget(getMDispersionFilter());
            getMDispersionFilter().removeTarget(getMLookupFilter());
            getMLookupFilter().removeTarget(getMGhostingBlendFilter());
            getMGhostingBlendFilter().removeTarget(this);

            removeInitialFilter(getMGhostingCircleFilter());
            removeTerminalFilter(getMGhostingBlendFilter());

            registerFilter(getMGhostingCircleFilter());
            registerFilter(getMGhostingBlendFilter());
        } else if (Intrinsics.areEqual(currentTail, getMGhostingVerticalFilter())) {
            return;
        }

        getMGhostingVerticalFilter().addTarget(getMDispersionFilter());
        getMDispersionFilter().addTarget(getMLookupFilter());
        getMLookupFilter().addTarget(getMGhostingBlendFilter());
        getMGhostingBlendFilter().addTarget(this);

        registerInitialFilter(getMGhostingVerticalFilter());
        registerFilter(getMDispersionFilter());
        registerFilter(getMLookupFilter());
        registerTerminalFilter(getMGhostingBlendFilter());

        currentTail = getMGhostingVerticalFilter();
    }

    /**
     * The emptiness test reads mOptions.d after the base call rather than options.d, so it depends
     * on the state the base call leaves. With usable options, the group is put into circle mode.
     */
    @Override
    public void setFilterOptions(a options) {
        super.setFilterOptions(options);
        if (options == null || TextUtils.isEmpty(mOptions.d)) {
            return;
        }

        setMode(this.circleMode);
    }

    /**
     * The cast holds because the dispersion factory creates a PrismRefractionFilter. Index 1 is
     * this property's slot in delegatedProperties2.
     */
    public final PrismRefractionFilter getMDispersionFilter() {
        Lazy delegate = this.mDispersionFilter$delegate;
        KProperty1 property = GhostingFilterGroup.delegatedProperties2[1];
        return (PrismRefractionFilter) delegate.getValue();
    }

    public final OverlaySoftLightFilter getMGhostingBlendFilter() {
        Lazy delegate = this.mGhostingBlendFilter$delegate;
        KProperty1 property = GhostingFilterGroup.delegatedProperties2[3];
        return (OverlaySoftLightFilter) delegate.getValue();
    }

    public final RotatingMaskFilter getMGhostingCircleFilter() {
        Lazy delegate = this.mGhostingCircleFilter$delegate;
        KProperty1 property = GhostingFilterGroup.delegatedProperties2[0];
        return (RotatingMaskFilter) delegate.getValue();
    }

    @Override
    public void setMMCVInfo(MMCVFrameInfo mMCVFrameInfo) {

    }


    /**
     * The cast holds because the vertical factory creates a MaskRgbShiftFilter. Index 4 is this
     * property's slot.
     */
    public final MaskRgbShiftFilter getMGhostingVerticalFilter() {
        Lazy delegate = this.mGhostingVerticalFilter$delegate;
        KProperty1 property = GhostingFilterGroup.delegatedProperties2[4];
        return (MaskRgbShiftFilter) delegate.getValue();
    }

    public final CXLookupFilter getMLookupFilter() {
        Lazy delegate = this.mLookupFilter$delegate;
        KProperty1 property = GhostingFilterGroup.delegatedProperties2[2];
        return (CXLookupFilter) delegate.getValue();
    }

    /**
     * Five property references, indexed 0 circle, 1 dispersion, 2 lookup, 3 blend and 4 vertical,
     * the same indexes the getters read.
     */
    public static final KProperty1[] delegatedProperties2;

    static {
        // Each reference is created, passed through Reflection.property1 and stored at its index
        // before the array is published.
        KProperty1[] properties = new KProperty1[5];
        PropertyReference1Impl circleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GhostingFilterGroup.class), "mGhostingCircleFilter",
                "getMGhostingCircleFilter()Lcom/talvetra/doki/filter/ghosting/GhostingCircleFilter;");
        Reflection.property1(circleProperty);
        properties[0] = circleProperty;
        PropertyReference1Impl dispersionProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GhostingFilterGroup.class), "mDispersionFilter",
                "getMDispersionFilter()Lcom/talvetra/doki/filter/ghosting/DispersionFilter;");
        Reflection.property1(dispersionProperty);
        properties[1] = dispersionProperty;
        PropertyReference1Impl lookupProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GhostingFilterGroup.class), "mLookupFilter",
                "getMLookupFilter()Lcom/talvetra/doki/filter/CXLookupFilter;");
        Reflection.property1(lookupProperty);
        properties[2] = lookupProperty;
        PropertyReference1Impl blendProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GhostingFilterGroup.class), "mGhostingBlendFilter",
                "getMGhostingBlendFilter()Lcom/talvetra/doki/filter/ghosting/GhostingBlendFilter;");
        Reflection.property1(blendProperty);
        properties[3] = blendProperty;
        PropertyReference1Impl verticalProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GhostingFilterGroup.class), "mGhostingVerticalFilter",
                "getMGhostingVerticalFilter()Lcom/talvetra/doki/filter/ghosting/GhostingVerticalFilter;");
        Reflection.property1(verticalProperty);
        properties[4] = verticalProperty;
        delegatedProperties2 = properties;
    }


    /**
     * A zero-arity Kotlin lambda, hence super(0), used as the Lazy initializer. invoke would build
     * a new filter on each call, but each Lazy calls it only once per group.
     */
    public static final class GhostingCircleFilterFactory extends Lambda<RotatingMaskFilter>
            implements Function0<RotatingMaskFilter> {
        public static final GhostingFilterGroup.GhostingCircleFilterFactory INSTANCE =
                new GhostingFilterGroup.GhostingCircleFilterFactory();

        public GhostingCircleFilterFactory() {
            super(0);
        }

        @Override
        public final RotatingMaskFilter invoke() {
            return new RotatingMaskFilter();
        }
    }

    /**
     * Same pattern as the circle factory, for the dispersion filter shared by both chains.
     */
    public static final class DispersionFilterFactory extends Lambda<PrismRefractionFilter>
            implements Function0<PrismRefractionFilter> {
        public static final GhostingFilterGroup.DispersionFilterFactory INSTANCE =
                new GhostingFilterGroup.DispersionFilterFactory();

        public DispersionFilterFactory() {
            super(0);
        }

        @Override
        public final PrismRefractionFilter invoke() {
            return new PrismRefractionFilter();
        }
    }

    /**
     * Same pattern, for the lookup filter whose path each mode sets.
     */
    public static final class LookupFilterFactory extends Lambda<CXLookupFilter>
            implements Function0<CXLookupFilter> {
        public static final GhostingFilterGroup.LookupFilterFactory INSTANCE =
                new GhostingFilterGroup.LookupFilterFactory();

        public LookupFilterFactory() {
            super(0);
        }

        @Override
        public final CXLookupFilter invoke() {
            return new CXLookupFilter();
        }
    }

    /**
     * Same pattern, for the blend filter that ends both chains.
     */
    public static final class GhostingBlendFilterFactory extends Lambda<OverlaySoftLightFilter>
            implements Function0<OverlaySoftLightFilter> {
        public static final GhostingFilterGroup.GhostingBlendFilterFactory INSTANCE =
                new GhostingFilterGroup.GhostingBlendFilterFactory();

        public GhostingBlendFilterFactory() {
            super(0);
        }

        @Override
        public final OverlaySoftLightFilter invoke() {
            return new OverlaySoftLightFilter();
        }
    }

    /**
     * Same pattern, for the head used by the two vertical modes.
     */
    public static final class GhostingVerticalFilterFactory extends Lambda<MaskRgbShiftFilter>
            implements Function0<MaskRgbShiftFilter> {
        public static final GhostingFilterGroup.GhostingVerticalFilterFactory INSTANCE =
                new GhostingFilterGroup.GhostingVerticalFilterFactory();

        public GhostingVerticalFilterFactory() {
            super(0);
        }

        @Override
        public final MaskRgbShiftFilter invoke() {
            return new MaskRgbShiftFilter();
        }
    }
}
