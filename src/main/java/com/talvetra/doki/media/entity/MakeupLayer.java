/*
 * Describes one makeup layer: id, name and path strings that start empty, an optional metadata
 * object, a current value starting at 0, and a maxValue starting at 1.0. The string setters throw
 * on null, and nothing here ties value to maxValue.
 */
package com.talvetra.doki.media.entity;

import kotlin.jvm.internal.Intrinsics;

public final class MakeupLayer {
    public String id = "";
    public float maxValue = 1.0f;
    /**
     * Starts null and its setter accepts null, so callers of getMetaData must handle a missing
     * value.
     */
    public MakeMetaData metaData;
    public String name = "";
    public String path = "";
    public float value;

    public final String getId() {
        return this.id;
    }

    public final float getMaxValue() {
        return this.maxValue;
    }

    public final MakeMetaData getMetaData() {
        return this.metaData;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    public final float getValue() {
        return this.value;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public final void setMetaData(MakeMetaData metaData) {
        this.metaData = metaData;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setPath(String path) {
        Intrinsics.checkParameterIsNotNull(path, "<set-?>");
        this.path = path;
    }

    /**
     * Stores the value as given, with no check against maxValue.
     */
    public final void setValue(float value) {
        this.value = value;
    }
}
