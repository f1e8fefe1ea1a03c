/*
 * Comic-style filter group that wires one of two GPU filter graphs behind a shared head
 * NormalFilter, chosen by mode. Each stage is a lazily created filter, and BaseFilterChain calls
 * buildChain on the frame after setMode; buildChain unlinks whichever graph currentTail shows is
 * wired, then links the graph for the current mode. The ink graph runs sobel, blur and quantice
 * stages, merges them through three combine stages and ends in the ink filter. The comic_town
 * graph shares that front part, adds a second tone, sobel, blur and quantice branch, merges both
 * branches in the stroke filter and ends with a lookup-table color pass. setFilterOptions picks
 * comic_town when a lookup image exists.
 */
package app.filter.comic;

import android.text.TextUtils;

import java.io.File;

import app.filter.chain.BaseFilterChain;
import app.filter.lookup.CXLookupFilter;
import kotlin.LazyKt;
import app.util2.Utils;
import app.vision.MMCVFrameInfo;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 漫画
 */
public final class ComicFilterChain extends BaseFilterChain {

    /**
     * Each Lazy builds its filter once, on first access. The 2 variants are separate instances of
     * the same class, so the second comic_town branch has stages of its own.
     */
    public final Lazy sobelFilter = LazyKt.lazy(ComicSobelFilterInitializer.INSTANCE);
    public final Lazy sobel2Filter = LazyKt.lazy(ComicSobel2FilterInitializer.INSTANCE);

    public final Lazy blurFilter = LazyKt.lazy(ComicBlurFilterInitializer.INSTANCE);
    public final Lazy blur2Filter = LazyKt.lazy(ComicBlur2FilterInitializer.INSTANCE);

    public final Lazy quanticeFilter = LazyKt.lazy(ComicQuanticeFilterInitializer.INSTANCE);
    public final Lazy quantice2Filter = LazyKt.lazy(ComicQuantice2FilterInitializer.INSTANCE);

    /**
     * Each of the four merge points uses its own combine class.
     */
    public final Lazy combineFilter = LazyKt.lazy(ComicCombineFilterInitializer.INSTANCE);
    public final Lazy combine2Filter = LazyKt.lazy(ComicCombine2FilterInitializer.INSTANCE);
    public final Lazy combine3Filter = LazyKt.lazy(ComicCombine3FilterInitializer.INSTANCE);
    public final Lazy combine4Filter = LazyKt.lazy(ComicCombine4FilterInitializer.INSTANCE);

    public final Lazy toneFilter = LazyKt.lazy(ComicToneFilterInitializer.INSTANCE);
    public final Lazy strokeFilter = LazyKt.lazy(ComicStrokeFilterInitializer.INSTANCE);
    public final Lazy inkFilter = LazyKt.lazy(ComicInkFilterInitializer.INSTANCE);
    /**
     * Only the comic_town graph uses the lookup filter, as its terminal stage.
     */
    public final Lazy lookupFilter = LazyKt.lazy(ComicLookupFilterInitializer.INSTANCE);

    /**
     * Starts in the pass-through state with an empty mode, so buildChain wires nothing until a
     * mode is set.
     */
    public ComicFilterChain() {
        super("comic", true);
    }

    @Override
    public void newTextureReady(int texture, q.a.a.i.a sourceFrame, boolean newData) {
        super.newTextureReady(texture, sourceFrame, newData);
    }

    /**
     * Builds the path options.d + File.separator + "lookup.png"; for example, a d of "abc" gives
     * "abc/lookup.png" on Android. If that file exists, the lookup filter takes the path at full
     * intensity and the mode switches to comic_town; setMode clears chainBuilt, so the next frame
     * rebuilds. With null options or no file, intensity drops to 0, the lookup shader's mix then
     * returns the input color, and the mode is left as it was.
     */
    @Override
    public void setFilterOptions(q.a.a.k.a options) {
        super.setFilterOptions(options);
        if (options != null) {
            String path = options.d + File.separator + "lookup.png";
            if (Utils.fileExists(path)) {
                getLookupFilter().setLookupPath(path);
                getLookupFilter().intensity = 1.0F;
                setMode(MODE_COMIC_TOWN);
                return;
            }
        }
        getLookupFilter().intensity = 0.0F;
    }

    @Override
    public void setMMCVInfo(MMCVFrameInfo mmcvInfo) {

    }

    /**
     * Modes are compared with TextUtils.equals in buildChain. Any other mode, including the
     * initial empty one, leaves the graph untouched and still reports it built.
     */
    public static final String MODE_INK = "ink";
    public static final String MODE_COMIC_TOWN = "comic_town";

    /**
     * Every path returns true. currentTail tells the wired state: normal means pass-through,
     * stroke means the comic_town graph, and ink means the ink graph. A mode whose graph is
     * already wired returns at once. Otherwise the old wiring is removed before the new links are
     * added, so no stage keeps targets from the previous graph.
     */
    @Override
    public boolean buildChain() {
        if (TextUtils.equals(MODE_INK, mode)) {
            if (Intrinsics.areEqual(currentTail, getNormalFilter())) {
                // resetChain drops the constructor's link from the normal filter to this group.
                // Without it, the head would keep feeding this group directly as well as through
                // the new graph.
                resetChain();
            } else if (Intrinsics.areEqual(currentTail, getStrokeFilter())) {
                // Tear down the comic_town chain.
                getNormalFilter().removeTarget(getSobelFilter());
                // Each removeTarget undoes one addTarget of the comic_town wiring below, pair for
                // pair. A link left in place would keep feeding a stage that the ink graph no
                // longer uses.
                getSobelFilter().removeTarget(getBlurFilter());
                getBlurFilter().removeTarget(getQuanticeFilter());
                getNormalFilter().removeTarget(getCombineFilter());
                getQuanticeFilter().removeTarget(getCombineFilter());
                getCombineFilter().removeTarget(getCombine2Filter());
                getQuanticeFilter().removeTarget(getCombine2Filter());
                getCombine2Filter().removeTarget(getToneFilter());
                getToneFilter().removeTarget(getSobel2Filter());
                getSobel2Filter().removeTarget(getBlur2Filter());
                getBlur2Filter().removeTarget(getQuantice2Filter());
                getToneFilter().removeTarget(getCombine3Filter());
                getQuantice2Filter().removeTarget(getCombine3Filter());
                getCombine2Filter().removeTarget(getCombine4Filter());
                getQuanticeFilter().removeTarget(getCombine4Filter());
                getCombine4Filter().removeTarget(getStrokeFilter());
                getCombine3Filter().removeTarget(getStrokeFilter());
                getStrokeFilter().removeTarget(getLookupFilter());
                // Unlinking lookup from this group removes the old output path before ink is
                // linked to this group.
                getLookupFilter().removeTarget(this);
                // The old head and tail lose their initial and terminal roles and are
                // re-registered as plain filters, which matches what resetChain leaves for the
                // normal filter.
                removeInitialFilter(getNormalFilter());
                removeTerminalFilter(getLookupFilter());
                registerFilter(getNormalFilter());
                registerFilter(getLookupFilter());
            } else if (Intrinsics.areEqual(currentTail, getInkFilter())) {
                // The ink graph is already wired, so returning here keeps the existing links as
                // they are.
                return true;
            }
            // In the ink graph, normal feeds sobel, then blur, then quantice; normal also feeds
            // combine directly, so combine sees the head output next to the quantized one.
            getNormalFilter().addTarget(getSobelFilter());
            getSobelFilter().addTarget(getBlurFilter());
            getBlurFilter().addTarget(getQuanticeFilter());
            getNormalFilter().addTarget(getCombineFilter());
            getQuanticeFilter().addTarget(getCombineFilter());
            // registerFilterLocation assigns input slots: the normal output goes to 0 and the
            // quantice output to 1. Swapping these indices swaps the two inputs the combine stage
            // sees.
            getCombineFilter().registerFilterLocation(getNormalFilter(), 0);
            getCombineFilter().registerFilterLocation(getQuanticeFilter(), 1);
            // combine2 takes combine at slot 0 and quantice again at slot 1; combine4 then takes
            // combine2 at 0 and quantice at 1. The quantice output therefore reaches three combine
            // stages.
            getCombineFilter().addTarget(getCombine2Filter());
            getQuanticeFilter().addTarget(getCombine2Filter());
            getCombine2Filter().registerFilterLocation(getCombineFilter(), 0);
            getCombine2Filter().registerFilterLocation(getQuanticeFilter(), 1);
            getCombine2Filter().addTarget(getCombine4Filter());
            getQuanticeFilter().addTarget(getCombine4Filter());
            getCombine4Filter().registerFilterLocation(getCombine2Filter(), 0);
            getCombine4Filter().registerFilterLocation(getQuanticeFilter(), 1);
            // Ink is the single-input last stage and targets this group.
            getCombine4Filter().addTarget(getInkFilter());
            getInkFilter().addTarget(this);
            // Registration mirrors the wiring: normal as initial, the stages in between as plain
            // filters and ink as terminal. Setting currentTail to ink marks this graph for the
            // next rebuild.
            registerInitialFilter(getNormalFilter());
            registerFilter(getSobelFilter());
            registerFilter(getBlurFilter());
            registerFilter(getQuanticeFilter());
            registerFilter(getCombineFilter());
            registerFilter(getCombine2Filter());
            registerFilter(getCombine4Filter());
            registerTerminalFilter(getInkFilter());
            currentTail = getInkFilter();
        } else if (TextUtils.equals(MODE_COMIC_TOWN, mode)) {
            // From pass-through only resetChain is needed, from ink the whole ink graph is
            // unlinked first, and if stroke is already the tail nothing is rewired.
            if (Intrinsics.areEqual(currentTail, getNormalFilter())) {
                resetChain();
            } else {
                if (Intrinsics.areEqual(currentTail, getStrokeFilter())) {
                    // The comic_town graph is already wired; returning keeps its links unchanged.
                    return true;
                }
                if (Intrinsics.areEqual(currentTail, getInkFilter())) {
                    // Tear down the ink chain.
                    getNormalFilter().removeTarget(getSobelFilter());
                    getSobelFilter().removeTarget(getBlurFilter());
                    getBlurFilter().removeTarget(getQuanticeFilter());
                    getNormalFilter().removeTarget(getCombineFilter());
                    getQuanticeFilter().removeTarget(getCombineFilter());
                    getCombineFilter().removeTarget(getCombine2Filter());
                    getQuanticeFilter().removeTarget(getCombine2Filter());
                    getCombine2Filter().removeTarget(getCombine4Filter());
                    getQuanticeFilter().removeTarget(getCombine4Filter());
                    getCombine4Filter().removeTarget(getInkFilter());
                    // Ink loses its link to this group before lookup is linked, so only one stage
                    // feeds the group.
                    getInkFilter().removeTarget(this);
                    // As in the ink case, the old head and tail are demoted to plain filters
                    // before the new registration.
                    removeInitialFilter(getNormalFilter());
                    removeTerminalFilter(getInkFilter());
                    registerFilter(getNormalFilter());
                    registerFilter(getInkFilter());
                }
            }
            // The front part, up to combine2, is wired exactly as in the ink graph.
            getNormalFilter().addTarget(getSobelFilter());
            getSobelFilter().addTarget(getBlurFilter());
            getBlurFilter().addTarget(getQuanticeFilter());
            getNormalFilter().addTarget(getCombineFilter());
            getQuanticeFilter().addTarget(getCombineFilter());
            getCombineFilter().registerFilterLocation(getNormalFilter(), 0);
            getCombineFilter().registerFilterLocation(getQuanticeFilter(), 1);
            getCombineFilter().addTarget(getCombine2Filter());
            getQuanticeFilter().addTarget(getCombine2Filter());
            getCombine2Filter().registerFilterLocation(getCombineFilter(), 0);
            getCombine2Filter().registerFilterLocation(getQuanticeFilter(), 1);
            // Second branch: combine2 feeds tone, which feeds sobel2, blur2 and quantice2 in turn.
            // combine3 gets tone at slot 0 and quantice2 at slot 1.
            getCombine2Filter().addTarget(getToneFilter());
            getToneFilter().addTarget(getSobel2Filter());
            getSobel2Filter().addTarget(getBlur2Filter());
            getBlur2Filter().addTarget(getQuantice2Filter());
            getToneFilter().addTarget(getCombine3Filter());
            getQuantice2Filter().addTarget(getCombine3Filter());
            getCombine3Filter().registerFilterLocation(getToneFilter(), 0);
            getCombine3Filter().registerFilterLocation(getQuantice2Filter(), 1);
            // combine4 is wired as in the ink graph, so here combine2 has two targets, tone and
            // combine4.
            getCombine2Filter().addTarget(getCombine4Filter());
            getQuanticeFilter().addTarget(getCombine4Filter());
            getCombine4Filter().registerFilterLocation(getCombine2Filter(), 0);
            getCombine4Filter().registerFilterLocation(getQuanticeFilter(), 1);
            // Stroke merges both branches, with combine4 at slot 0 and combine3 at slot 1, then
            // passes its output to the lookup filter, which feeds this group.
            getCombine4Filter().addTarget(getStrokeFilter());
            getCombine3Filter().addTarget(getStrokeFilter());
            getStrokeFilter().registerFilterLocation(getCombine4Filter(), 0);
            getStrokeFilter().registerFilterLocation(getCombine3Filter(), 1);
            getStrokeFilter().addTarget(getLookupFilter());
            getLookupFilter().addTarget(this);
            // Lookup is registered as terminal, yet currentTail is set to stroke below. Both mode
            // branches of buildChain test for stroke, so the tail marker and those checks must
            // change together.
            registerInitialFilter(getNormalFilter());
            registerFilter(getSobelFilter());
            registerFilter(getBlurFilter());
            registerFilter(getQuanticeFilter());
            registerFilter(getCombineFilter());
            registerFilter(getCombine2Filter());
            registerFilter(getToneFilter());
            registerFilter(getSobel2Filter());
            registerFilter(getBlur2Filter());
            registerFilter(getQuantice2Filter());
            registerFilter(getCombine3Filter());
            registerFilter(getCombine4Filter());
            registerFilter(getStrokeFilter());
            registerTerminalFilter(getLookupFilter());
            currentTail = getStrokeFilter();
        }
        // Reached after wiring, and also for any mode other than ink or comic_town.
        return true;
    }

    /**
     * Each getter returns the cached filter from its Lazy and reads filterProperties at that
     * field's index. The indices follow the order of the static block, not the order of the
     * getters.
     */
    public final ComicSobelFilter getSobel2Filter() {
        Lazy lazy = sobel2Filter;
        KProperty kProperty = filterProperties[1];
        return (ComicSobelFilter) lazy.getValue();
    }

    public final ComicBlurFilter getBlur2Filter() {
        Lazy lazy = blur2Filter;
        KProperty kProperty = filterProperties[3];
        return (ComicBlurFilter) lazy.getValue();
    }

    public final ComicBlurFilter getBlurFilter() {
        Lazy lazy = blurFilter;
        KProperty kProperty = filterProperties[2];
        return (ComicBlurFilter) lazy.getValue();
    }

    public final ComicCombine2Filter getCombine2Filter() {
        Lazy lazy = combine2Filter;
        KProperty kProperty = filterProperties[7];
        return (ComicCombine2Filter) lazy.getValue();
    }

    public final ComicCombine3Filter getCombine3Filter() {
        Lazy lazy = combine3Filter;
        KProperty kProperty = filterProperties[8];
        return (ComicCombine3Filter) lazy.getValue();
    }

    public final ComicCombine4Filter getCombine4Filter() {
        Lazy lazy = combine4Filter;
        KProperty kProperty = filterProperties[9];
        return (ComicCombine4Filter) lazy.getValue();
    }

    public final ComicCombineFilter getCombineFilter() {
        Lazy lazy = combineFilter;
        KProperty kProperty = filterProperties[6];
        return (ComicCombineFilter) lazy.getValue();
    }

    public final ComicInkFilter getInkFilter() {
        Lazy lazy = inkFilter;
        KProperty kProperty = filterProperties[12];
        return (ComicInkFilter) lazy.getValue();
    }

    public final ComicQuanticeFilter getQuantice2Filter() {
        Lazy lazy = quantice2Filter;
        KProperty kProperty = filterProperties[5];
        return (ComicQuanticeFilter) lazy.getValue();
    }

    public final ComicQuanticeFilter getQuanticeFilter() {
        Lazy lazy = quanticeFilter;
        KProperty kProperty = filterProperties[4];
        return (ComicQuanticeFilter) lazy.getValue();
    }

    public final ComicSobelFilter getSobelFilter() {
        Lazy lazy = sobelFilter;
        KProperty kProperty = filterProperties[0];
        return (ComicSobelFilter) lazy.getValue();
    }

    public final ComicStrokeFilter getStrokeFilter() {
        Lazy lazy = strokeFilter;
        KProperty kProperty = filterProperties[11];
        return (ComicStrokeFilter) lazy.getValue();
    }

    public final ComicToneFilter getToneFilter() {
        Lazy lazy = toneFilter;
        KProperty kProperty = filterProperties[10];
        return (ComicToneFilter) lazy.getValue();
    }

    public final CXLookupFilter getLookupFilter(){
        Lazy lazy = lookupFilter;
        KProperty kProperty = filterProperties[13];
        return (CXLookupFilter) lazy.getValue();
    }

    /**
     * Fourteen property references, one per lazy filter field: 0 sobel, 1 sobel2, 2 blur, 3 blur2,
     * 4 quantice, 5 quantice2, 6 combine, 7 combine2, 8 combine3, 9 combine4, 10 tone, 11 stroke,
     * 12 ink, 13 lookup.
     */
    public static final KProperty[] filterProperties;

    static {
        // The array size must match the entries filled below. Adding a lazy filter needs a new
        // slot and a matching index in its getter.
        KProperty[] kPropertyArray = new KProperty[14];

        PropertyReference1Impl comicSobelFilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicSobelFilter",
                "getMComicSobelFilter()Lcom/talvetra/doki/filter/comit/ComicSobelFilter;"
        );

        Reflection.property1(comicSobelFilterPropertyRef);
        kPropertyArray[0] = comicSobelFilterPropertyRef;
        PropertyReference1Impl comicSobel2FilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicSobel2Filter",
                "getMComicSobel2Filter()Lcom/talvetra/doki/filter/comit/ComicSobelFilter;"
        );

        Reflection.property1(comicSobel2FilterPropertyRef);
        kPropertyArray[1] = comicSobel2FilterPropertyRef;
        PropertyReference1Impl comicBlurFilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicBlurFilter",
                "getMComicBlurFilter()Lcom/talvetra/doki/filter/comit/ComicBlurFilter;"
        );

        Reflection.property1(comicBlurFilterPropertyRef);
        kPropertyArray[2] = comicBlurFilterPropertyRef;
        PropertyReference1Impl comicBlur2FilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicBlur2Filter",
                "getMComicBlur2Filter()Lcom/talvetra/doki/filter/comit/ComicBlurFilter;"
        );

        Reflection.property1(comicBlur2FilterPropertyRef);
        kPropertyArray[3] = comicBlur2FilterPropertyRef;
        PropertyReference1Impl comicQuanticeFilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicQuanticeFilter",
                "getMComicQuanticeFilter()Lcom/talvetra/doki/filter/comit/ComicQuanticeFilter;"
        );

        Reflection.property1(comicQuanticeFilterPropertyRef);
        kPropertyArray[4] = comicQuanticeFilterPropertyRef;
        PropertyReference1Impl comicQuantice2FilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicQuantice2Filter",
                "getMComicQuantice2Filter()Lcom/talvetra/doki/filter/comit/ComicQuanticeFilter;"
        );

        Reflection.property1(comicQuantice2FilterPropertyRef);
        kPropertyArray[5] = comicQuantice2FilterPropertyRef;
        PropertyReference1Impl comicCombineFilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicCombineFilter", "getMComicCombineFilter()Lcom/talvetra/doki/filter/comit/ComicCombineFilter;"
        );

        Reflection.property1(comicCombineFilterPropertyRef);
        kPropertyArray[6] = comicCombineFilterPropertyRef;
        PropertyReference1Impl comicCombine2FilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicCombine2Filter",
                "getMComicCombine2Filter()Lcom/talvetra/doki/filter/comit/ComicCombine2Filter;"
        );

        Reflection.property1(comicCombine2FilterPropertyRef);
        kPropertyArray[7] = comicCombine2FilterPropertyRef;
        PropertyReference1Impl comicCombine3FilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicCombine3Filter",
                "getMComicCombine3Filter()Lcom/talvetra/doki/filter/comit/ComicCombine3Filter;"
        );

        Reflection.property1(comicCombine3FilterPropertyRef);
        kPropertyArray[8] = comicCombine3FilterPropertyRef;
        PropertyReference1Impl comicCombine4FilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicCombine4Filter",
                "getMComicCombine4Filter()Lcom/talvetra/doki/filter/comit/ComicCombine4Filter;"
        );

        Reflection.property1(comicCombine4FilterPropertyRef);
        kPropertyArray[9] = comicCombine4FilterPropertyRef;
        PropertyReference1Impl comicToneFilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicToneFilter",
                "getMComicToneFilter()Lcom/talvetra/doki/filter/comit/ComicToneFilter;"
        );

        Reflection.property1(comicToneFilterPropertyRef);
        kPropertyArray[10] = comicToneFilterPropertyRef;
        PropertyReference1Impl comicStrokeFilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicStrokeFilter",
                "getMComicStrokeFilter()Lcom/talvetra/doki/filter/comit/ComicStrokeFilter;"
        );

        Reflection.property1(comicStrokeFilterPropertyRef);
        kPropertyArray[11] = comicStrokeFilterPropertyRef;
        PropertyReference1Impl comicInkFilterPropertyRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mComicInkFilter",
                "getMComicInkFilter()Lcom/talvetra/doki/filter/comit/ComicInkFilter;"
        );

        Reflection.property1(comicInkFilterPropertyRef);
        kPropertyArray[12] = comicInkFilterPropertyRef;
        PropertyReference1Impl mLookupFilterRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ComicFilterChain.class),
                "mLookupFilter", "getMLookupFilter()Lcom/talvetra/doki/filter/CXLookupFilter;");

        Reflection.property1(mLookupFilterRef);
        kPropertyArray[13] = mLookupFilterRef;
        filterProperties = kPropertyArray;
    }
}
