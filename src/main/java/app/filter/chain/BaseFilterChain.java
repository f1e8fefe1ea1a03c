/*
 * Base for filter groups whose internal graph is rebuilt lazily, per mode. The constructor wires a
 * pass-through state in which one NormalFilter is registered as both initial and terminal filter
 * and targets this group. setMode stores a mode and clears chainBuilt, and the next
 * newTextureReady calls the subclass's buildChain before forwarding the frame. currentTail records
 * which graph is wired, so buildChain can tell what to tear down.
 */
package app.filter.chain;

import kotlin.LazyKt;
import app.vision.MMCVInfoListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import q.a.a.g.b_2;
import q.a.a.g.c_2;
import q.a.a.g.p.NormalFilter;

public abstract class BaseFilterChain extends c_2 implements MMCVInfoListener {

    /**
     * The Lazy builds the NormalFilter once, so every getNormalFilter call returns the same head
     * filter.
     */
    public final Lazy normalFilterLazy = LazyKt.lazy(NormalFilterInitializer.INSTANCE);

    /**
     * Builds the filter chain for the current mode; returns whether the chain is built.
     */
    public abstract boolean buildChain();

    /**
     * Stays false until buildChain returns true; a false result makes the next frame try again.
     */
    public boolean chainBuilt = false;

    public String mode = "";

    public b_2 currentTail;

    public BaseFilterChain(String type, boolean isMMCVFilter) {
        super();
        Intrinsics.checkParameterIsNotNull(type, "type");

        getNormalFilter().addTarget(this);
        registerInitialFilter(getNormalFilter());
        registerTerminalFilter(getNormalFilter());
        currentTail = getNormalFilter();
    }

    public void setMode(String mode) {
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        this.mode = mode;
        chainBuilt = false;
    }

    /**
     * Undoes the constructor's pass-through wiring and leaves the normal filter registered only as
     * a plain filter, so a subclass can wire it as the head of a new graph.
     */
    public final void resetChain() {
        getNormalFilter().removeTarget(this);
        removeInitialFilter(getNormalFilter());
        removeTerminalFilter(getNormalFilter());
        registerFilter(getNormalFilter());

    }

    @Override
    public void newTextureReady(int texture, q.a.a.i.a sourceFrame, boolean newData) {
        int width = 0;
        setWidth(sourceFrame != null ? sourceFrame.getWidth() : 0);
        if (sourceFrame != null) {
            width = sourceFrame.getHeight();
        }
        setHeight(width);
        // The chain is built on the first frame after construction or setMode, once width and
        // height come from the frame (0 when sourceFrame is null).
        if (!chainBuilt) {
            chainBuilt = buildChain();
        }
        super.newTextureReady(texture, sourceFrame, newData);
    }

    public final NormalFilter getNormalFilter() {

        Lazy lazy = normalFilterLazy;
        KProperty kProperty = BaseFilterChain.delegatedProperties[0];
        return (NormalFilter) lazy.getValue();
    }

    public static final KProperty[] delegatedProperties;

    static {
        KProperty[] propertyArray = new KProperty[1];

        PropertyReference1Impl reference1Impl = new PropertyReference1Impl(

                Reflection.getOrCreateKotlinClass(BaseFilterChain.class), "mNormalFilter", "getMNormalFilter()Lproject/android/imageprocessing/filter/colour/NormalFilter;"
        );
        Reflection.property1(reference1Impl);

        propertyArray[0] = reference1Impl;
        delegatedProperties = propertyArray;
    }
}
