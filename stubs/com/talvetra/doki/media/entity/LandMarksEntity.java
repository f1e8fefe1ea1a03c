// Stand-in for the vendor Doki media SDK (com.talvetra.doki), not on a registry: a landmark table read from JSON (x, y pairs).
package com.talvetra.doki.media.entity;

public class LandMarksEntity {
    private float[] landmarks;

    public float[] getLandmarks() {
        return landmarks;
    }
}
