// Stand-in for the vendor Doki media SDK (com.talvetra.doki), not on a registry: a face mesh read from JSON,
// the landmark index of each triangle corner and the counts that describe the mesh.
package com.talvetra.doki.media.entity;

public class FaceTriangulationEntity {
    private short[] indexes;
    private int left;
    private int right;
    private int landmarks;
    private short[] eyesSamplePoint;

    public short[] getIndexes() {
        return indexes;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getLandmarks() {
        return landmarks;
    }

    public short[] getEyesSamplePoint() {
        return eyesSamplePoint;
    }
}
