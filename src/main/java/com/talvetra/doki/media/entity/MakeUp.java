/*
 * Holds one makeup configuration: string-keyed layers in insertion order, a separate layer list, a
 * default layer list and an overall float value starting at 1.0. Nothing ties the map and the
 * lists together; each setter replaces the whole collection.
 */
package com.talvetra.doki.media.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MakeUp {
    /**
     * A LinkedHashMap, so iterating over it returns layers in the order their keys were first
     * added.
     */
    public Map<String, MakeupLayer> layers = new LinkedHashMap<>();
    /**
     * A CopyOnWriteArrayList, so an iteration sees a snapshot and does not throw
     * ConcurrentModificationException if another thread changes the list during it.
     */
    public List<MakeupLayer> layersList = new CopyOnWriteArrayList<>();
    public List<MakeupLayer> defaultLayerList = new ArrayList<>();
    public float value = 1.0f;

    public final MakeUp clone() {
        return new MakeUp();
    }

    public final List<MakeupLayer> getDefaultLayerList() {
        return this.defaultLayerList;
    }

    public final Map<String, MakeupLayer> getLayers() {
        return this.layers;
    }

    public final List<MakeupLayer> getLayersList() {
        return this.layersList;
    }

    public final float getValue() {
        return this.value;
    }

    /**
     * Stores the caller's list itself and throws on null. Later changes the caller makes to that
     * list show through this object.
     */
    public final void setDefaultLayerList(List<MakeupLayer> defaultLayerList) {
        Intrinsics.checkParameterIsNotNull(defaultLayerList, "<set-?>");
        this.defaultLayerList = defaultLayerList;
    }

    public final void setLayers(Map<String, MakeupLayer> layers) {
        Intrinsics.checkParameterIsNotNull(layers, "<set-?>");
        this.layers = layers;
    }

    public final void setLayersList(List<MakeupLayer> layersList) {
        Intrinsics.checkParameterIsNotNull(layersList, "<set-?>");
        this.layersList = layersList;
    }

    public final void setValue(float value) {
        this.value = value;
    }
}
