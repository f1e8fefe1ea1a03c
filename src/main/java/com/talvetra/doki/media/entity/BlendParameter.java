/*
 * Holds one type string that starts empty. setType throws on null, though the public field can
 * still be assigned directly.
 */
package com.talvetra.doki.media.entity;

import kotlin.jvm.internal.Intrinsics;

public final class BlendParameter {
    public String type = "";

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }
}
