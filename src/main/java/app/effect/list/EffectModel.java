/*
 * Describes one camera effect; Gson maps cover, id, name and url from JSON keys. Two preset
 * entries, EMPTY_EFFECT and PLACE_EFFECT, carry the types that EffectItem2 draws specially.
 * Equality and hashing cover all eight fields, so two models are interchangeable only when every
 * field matches, downloadStatus included.
 */
package app.effect.list;

import com.google.gson.annotations.SerializedName;

import app.util2.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class EffectModel {
    public static final EffectModel NONE = null;

    /**
     * This preset and PLACE_EFFECT differ only in type, so equals tells them apart by that field
     * alone.
     */
    public static final EffectModel EMPTY_EFFECT = new EffectModel("empty", true, "原图", "", "none", "https://cdn.photo-app.example/image/B94ED794-BBFF-4BB7-80D6-CE781FA90F9A20210519_L.jpg", false, 1);
    public static final EffectModel PLACE_EFFECT = new EffectModel("place", true, "原图", "", "none", "https://cdn.photo-app.example/image/B94ED794-BBFF-4BB7-80D6-CE781FA90F9A20210519_L.jpg", false, 1);
    @SerializedName("cover")
    public final String cover;
    /**
     * Mutable yet part of equals and hashCode, so changing it while the model sits in a hash-based
     * collection leaves it filed under the old hash.
     */
    public int downloadStatus;
    @SerializedName("id")
    public final String id;
    @SerializedName("name")
    public final String name;
    public final boolean noEffect;
    public final boolean chatOnly;
    /**
     * Mutable and part of equals and hashCode, the same as downloadStatus.
     */
    public String type;
    @SerializedName("url")
    public final String url;

    public EffectModel(String type, boolean noEffect, String name, String url, String id, String cover, boolean chatOnly, int downloadStatus) {
        this.type = type;
        this.noEffect = noEffect;
        this.name = name;
        this.url = url;
        this.id = id;
        this.cover = cover;
        this.chatOnly = chatOnly;
        this.downloadStatus = downloadStatus;
    }

    @Override 
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectModel)) {
            return false;
        }
        EffectModel effectModel = (EffectModel) obj;
        // Reference fields compare null-safely and booleans and ints compare by value. The checks
        // stop at the first mismatch.
        if (!Intrinsics.areEqual(this.type, effectModel.type)) {
            return false;
        }
        if (this.noEffect != effectModel.noEffect) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, effectModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, effectModel.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, effectModel.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, effectModel.cover)) {
            return false;
        }
        if (this.chatOnly != effectModel.chatOnly) {
            return false;
        }
        return this.downloadStatus == effectModel.downloadStatus;
    }

    @Override 
    public int hashCode() {
        // A 31-multiplier polynomial over the fields in declaration order, with each boolean
        // counted as 1 or 0. For example, noEffect true adds 1 before the next multiply.
        int result = this.type.hashCode() * 31;
        int noEffectHash = this.noEffect ? 1 : 0;
        result = (result + noEffectHash) * 31;
        result = (this.name.hashCode() + result) * 31;
        result = (this.url.hashCode() + result) * 31;
        result = (this.id.hashCode() + result) * 31;
        result = (this.cover.hashCode() + result) * 31;
        int chatOnlyHash = this.chatOnly ? 1 : 0;
        result = (result + chatOnlyHash) * 31;
        return Integer.hashCode(this.downloadStatus) + result;
    }

    @Override
    public String toString() {
        // The output reads like a data-class string under the label "WEffectV2", with every field
        // in constructor order.
        StringBuilder builder = Utils.newBuilderString("WEffectV2(type=").append(this.type).append(", isNoEffect=").append(this.noEffect).append(", name=").append(this.name)
                .append(", url=").append(this.url).append(", id=").append(this.id)
                .append(", cover=").append(this.cover).append(", chatOnly=").append(this.chatOnly)
                .append(", downloadStatus=");
        builder.append(this.downloadStatus);
        builder.append(')');
        return builder.toString();
    }
}
