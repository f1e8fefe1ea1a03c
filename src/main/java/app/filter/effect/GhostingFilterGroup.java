package app.filter.effect;

import android.text.TextUtils;

import app.common.util.LazyUtils;
import app.filter.lookup.LookupFilter;
import app.filter.chain.BaseFilterChain;
import app.vision.MMCVFrameInfo;

import java.io.File;

import l.s.c.k_2;
import l.s.c.l_2;
import l.s.c.q_2;
import l.s.c.x;
import l.v.f_2;
import q.a.a.k.a;

/**
 * Switches between a circle pipeline and a vertical pipeline that share the dispersion, lookup and
 * blend filters; currentTail records which head filter is attached.
 */
public final class GhostingFilterGroup extends BaseFilterChain {
    public final l.d mGhostingCircleFilter$delegate = LazyUtils.lazy(GhostingCircleFilterFactory.INSTANCE);
    public final l.d mDispersionFilter$delegate = LazyUtils.lazy(DispersionFilterFactory.INSTANCE);
    public final l.d mLookupFilter$delegate = LazyUtils.lazy(LookupFilterFactory.INSTANCE);
    public final l.d mGhostingBlendFilter$delegate = LazyUtils.lazy(GhostingBlendFilterFactory.INSTANCE);
    public final l.d mGhostingVerticalFilter$delegate = LazyUtils.lazy(GhostingVerticalFilterFactory.INSTANCE);

    public String circleMode = "circle";

    public String verticleMode = "verticle";

    public String verticle2Mode = "verticle2";

    public GhostingFilterGroup() {
        super("ghosting", true);
    }


    @Override
    public boolean buildChain() {

        // Every resource path comes from mOptions.d, so without it no chain is built.
        if (mOptions == null || TextUtils.isEmpty(mOptions.d)) {
            return false;
        }
        final String filterRes = mOptions.d;
        if (TextUtils.equals(mode, circleMode)) {
            String circlePath = filterRes + File.separator + "circle";
            getMGhostingCircleFilter().mask1Path = circlePath + File.separator + "mask1.png";
            getMGhostingCircleFilter().mask2Path = circlePath + File.separator + "mask2.png";
            getMGhostingCircleFilter().mask3Path = circlePath + File.separator + "mask3.png";
            getMGhostingCircleFilter().mask4Path = circlePath + File.separator + "mask4.png";
            getMLookupFilter().setLookupPath(filterRes + File.separator + "circle" + File.separator + "lookup.png");
            getMLookupFilter().intensity = 1f;
            // The circle mode uses different blend alphas and lookup than the vertical modes; both
            // vertical modes share the masks and only the lookup file differs.
            getMGhostingBlendFilter().setAlphas(0.6f, 0.4f, 0f);
            getMGhostingBlendFilter().setResourcePath(filterRes + File.separator + "circle");
            // If the normal filter is attached, resetChain clears it first.
            if (k_2.a(currentTail, getNormalFilter())) {
                resetChain();
            } else if (k_2.a(currentTail, getMGhostingVerticalFilter())) {
                // detach the vertical chain before attaching the circle one
                getMGhostingVerticalFilter().removeTarget(getMDispersionFilter());
                getMDispersionFilter().removeTarget(getMLookupFilter());
                getMLookupFilter().removeTarget(getMGhostingBlendFilter());
                getMGhostingBlendFilter().removeTarget(this);

                // The vertical head stays registered as a plain filter, so only the initial and
                // terminal roles move.
                removeInitialFilter(getMGhostingVerticalFilter());
                removeTerminalFilter(getMGhostingBlendFilter());

                registerFilter(getMGhostingVerticalFilter());
                registerFilter(getMGhostingBlendFilter());
            } else if (k_2.a(currentTail, getMGhostingCircleFilter())) {
                // The circle chain is already attached. The paths above have still been updated.
                return true;
            }

            getMGhostingCircleFilter().addTarget(getMDispersionFilter());
            getMDispersionFilter().addTarget(getMLookupFilter());
            getMLookupFilter().addTarget(getMGhostingBlendFilter());
            getMGhostingBlendFilter().addTarget(this);

            registerInitialFilter(getMGhostingCircleFilter());
            registerFilter(getMDispersionFilter());
            registerFilter(getMLookupFilter());
            registerTerminalFilter(getMGhostingBlendFilter());
            currentTail = getMGhostingCircleFilter();
        } else if (TextUtils.equals(mode, verticleMode)) {
            getMGhostingVerticalFilter().setMaskDirectory(filterRes + File.separator + "verticle");
            getMLookupFilter().setLookupPath(filterRes + File.separator + "verticle" + File.separator + "lookup1.png");
            getMLookupFilter().intensity = 1f;
            getMGhostingBlendFilter().setAlphas(0.4f, 0.8f, 0f);
            getMGhostingBlendFilter().setResourcePath(filterRes + File.separator + "verticle");


            // Both vertical modes share the same topology, so only the resources set above differ.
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


    public final void rebuildVerticleChain() {
        if (k_2.a(currentTail, getNormalFilter())) {
            resetChain();
        } else if (k_2.a(currentTail, getMGhostingCircleFilter())) {
            // detach the circle chain before attaching the vertical one
            getMGhostingCircleFilter().removeTarget(getMDispersionFilter());
            getMDispersionFilter().removeTarget(getMLookupFilter());
            getMLookupFilter().removeTarget(getMGhostingBlendFilter());
            getMGhostingBlendFilter().removeTarget(this);

            removeInitialFilter(getMGhostingCircleFilter());
            removeTerminalFilter(getMGhostingBlendFilter());

            registerFilter(getMGhostingCircleFilter());
            registerFilter(getMGhostingBlendFilter());
        } else if (k_2.a(currentTail, getMGhostingVerticalFilter())) {
            // Already attached, so reconnecting would add duplicate targets.
            return;
        }

        getMGhostingVerticalFilter().addTarget(getMDispersionFilter());
        getMDispersionFilter().addTarget(getMLookupFilter());
        getMLookupFilter().addTarget(getMGhostingBlendFilter());
        getMGhostingBlendFilter().addTarget(this);

        registerInitialFilter(getMGhostingVerticalFilter());
        registerFilter(getMDispersionFilter());
        registerFilter(getMLookupFilter());
        // The blend output feeds this group through addTarget(this).
        registerTerminalFilter(getMGhostingBlendFilter());

        currentTail = getMGhostingVerticalFilter();
    }

    @Override
    public void setFilterOptions(a options) {
        super.setFilterOptions(options);
        // Checks mOptions after super stores it; a new option set always resets the mode to
        // circle.
        if (options == null || TextUtils.isEmpty(mOptions.d)) {
            return;
        }

        setMode(this.circleMode);
    }

    public final PrismRefractionFilter getMDispersionFilter() {
        l.d delegate = this.mDispersionFilter$delegate;
        // The index must match the order of delegatedProperties2; the local is otherwise unused.
        f_2 property = GhostingFilterGroup.delegatedProperties2[1];
        return (PrismRefractionFilter) delegate.getValue();
    }

    public final OverlaySoftLightFilter getMGhostingBlendFilter() {
        l.d delegate = this.mGhostingBlendFilter$delegate;
        f_2 property = GhostingFilterGroup.delegatedProperties2[3];
        return (OverlaySoftLightFilter) delegate.getValue();
    }

    public final RotatingMaskFilter getMGhostingCircleFilter() {
        l.d delegate = this.mGhostingCircleFilter$delegate;
        f_2 property = GhostingFilterGroup.delegatedProperties2[0];
        return (RotatingMaskFilter) delegate.getValue();
    }

    @Override
    public void setMMCVInfo(MMCVFrameInfo mMCVFrameInfo) {

    }


    public final MaskRgbShiftFilter getMGhostingVerticalFilter() {
        l.d delegate = this.mGhostingVerticalFilter$delegate;
        f_2 property = GhostingFilterGroup.delegatedProperties2[4];
        return (MaskRgbShiftFilter) delegate.getValue();
    }

    public final LookupFilter getMLookupFilter() {
        l.d delegate = this.mLookupFilter$delegate;
        f_2 property = GhostingFilterGroup.delegatedProperties2[2];
        return (LookupFilter) delegate.getValue();
    }

    /**
     * The array order is 0 circle, 1 dispersion, 2 lookup, 3 blend, 4 vertical, matching the
     * getters.
     */
    public static final f_2[] delegatedProperties2;

    static {
        f_2[] properties = new f_2[5];
        q_2 circleProperty = new q_2(x.a(GhostingFilterGroup.class), "mGhostingCircleFilter",
                "getMGhostingCircleFilter()Lcom/talvetra/doki/filter/ghosting/GhostingCircleFilter;");
        x.b(circleProperty);
        properties[0] = circleProperty;
        q_2 dispersionProperty = new q_2(x.a(GhostingFilterGroup.class), "mDispersionFilter",
                "getMDispersionFilter()Lcom/talvetra/doki/filter/ghosting/DispersionFilter;");
        x.b(dispersionProperty);
        properties[1] = dispersionProperty;
        q_2 lookupProperty = new q_2(x.a(GhostingFilterGroup.class), "mLookupFilter",
                "getMLookupFilter()Lcom/talvetra/doki/filter/CXLookupFilter;");
        x.b(lookupProperty);
        properties[2] = lookupProperty;
        q_2 blendProperty = new q_2(x.a(GhostingFilterGroup.class), "mGhostingBlendFilter",
                "getMGhostingBlendFilter()Lcom/talvetra/doki/filter/ghosting/GhostingBlendFilter;");
        x.b(blendProperty);
        properties[3] = blendProperty;
        q_2 verticalProperty = new q_2(x.a(GhostingFilterGroup.class), "mGhostingVerticalFilter",
                "getMGhostingVerticalFilter()Lcom/talvetra/doki/filter/ghosting/GhostingVerticalFilter;");
        x.b(verticalProperty);
        properties[4] = verticalProperty;
        delegatedProperties2 = properties;
    }


    public static final class GhostingCircleFilterFactory extends l_2<RotatingMaskFilter>
            implements l.s.b.a<RotatingMaskFilter> {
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

    public static final class DispersionFilterFactory extends l_2<PrismRefractionFilter>
            implements l.s.b.a<PrismRefractionFilter> {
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

    public static final class LookupFilterFactory extends l_2<LookupFilter>
            implements l.s.b.a<LookupFilter> {
        public static final GhostingFilterGroup.LookupFilterFactory INSTANCE =
                new GhostingFilterGroup.LookupFilterFactory();

        public LookupFilterFactory() {
            super(0);
        }

        @Override
        public final LookupFilter invoke() {
            return new LookupFilter();
        }
    }

    public static final class GhostingBlendFilterFactory extends l_2<OverlaySoftLightFilter>
            implements l.s.b.a<OverlaySoftLightFilter> {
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

    public static final class GhostingVerticalFilterFactory extends l_2<MaskRgbShiftFilter>
            implements l.s.b.a<MaskRgbShiftFilter> {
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
