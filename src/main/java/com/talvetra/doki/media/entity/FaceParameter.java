/*
 * Holds per-face detection and beauty state, mostly through plain getters and setters: landmark
 * arrays, pose angles, bounds, preview size, detection flags, style, makeup and warp level
 * settings. A few getters derive their data instead of only returning a field. getEyeBoundBox
 * builds two eye rectangles from pointLandMark104, and getFaceArray, getFaceArray137 and
 * getTeethArray137 rerun FaceTriangulationUtil.triangulate on the 104- or 137-point arrays and
 * store the result in their fields. The point landmark setters must therefore run before those
 * getters to get fresh output. While a landmark array is null, its getters return the last stored
 * value.
 */
package com.talvetra.doki.media.entity;

import android.graphics.PointF;
import android.graphics.RectF;

import app.face.beauty.FaceTriangulationUtil;
import com.welnotec.beauty.XCameraWarpLevelParams;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FaceParameter {
    public int age;
    public long createTime;
    public byte[] data10k;
    public float[] data1k;
    public long detectTime;
    public float[] effectLandMark104;
    public float[] effectLandMark137;
    public float[] eulerAngles;
    /**
     * Output of getEyeBoundBox. Index 0 is the box in the -1..1 range and index 1 is the same box
     * in the landmarks' own coordinates. Its RectF objects are refilled in place on each call.
     */
    public RectF[] eyeBoundBox;
    /**
     * Written by getFaceArray from pointLandMark104; its setter is private, so outside code can
     * change it only through the public field.
     */
    public float[][] faceArray;
    /**
     * Written by getFaceArray137 from pointLandMark137, with a private setter like faceArray.
     */
    public float[][] faceArray137;
    public float[] faceBoundArray;
    public int faceID;
    public int faceShape;
    public float[] faceWarpLandMark104;
    public boolean isApplicationFirstDetect;
    public boolean isErrorFace;
    public boolean isFaceDetectComplete;
    public boolean isFirstDetect;
    public boolean isHide;
    public boolean isLoadDefaultStyleComplete;
    public boolean isParamsChanged;
    public int isShowLable;
    public float[] landMark104;
    public float[] landMark137;
    /**
     * Interleaved x, y floats, so point n sits at indices 2n and 2n+1. getEyeBoundBox and
     * getFaceArray read this on every call.
     */
    public float[] pointLandMark104;
    /**
     * Interleaved x, y floats read by getFaceArray137 and getTeethArray137 on every call.
     */
    public float[] pointLandMark137;
    public float[] pointVertexCoord104;
    public float[] pointVertexCoord137;
    public int previewHeight;
    public int previewWidth;
    public int recognizeNum;
    public boolean showAnim;
    public float skinQuality;
    public int style;
    /**
     * Written by getTeethArray137 from pointLandMark137, so any value given to setTeethArray137 is
     * replaced on the next call while pointLandMark137 is set.
     */
    public float[][] teethArray137;
    /**
     * String fields start empty rather than null, and their setters reject null, so they stay
     * non-null unless a public field is assigned directly.
     */
    public String userId = "";
    public int gender = 1;
    /**
     * Each instance gets its own three separately built warp parameter objects, so changing one
     * face's settings does not touch another face's.
     */
    public XCameraWarpLevelParams xCameraWarpLevelParams = new XCameraWarpLevelParams();
    public XCameraWarpLevelParams xCameraWarpLevelParams1 = new XCameraWarpLevelParams();
    public XCameraWarpLevelParams xCameraWarpLevelParams2 = new XCameraWarpLevelParams();
    public MakeUp makeUp = new MakeUp();
    /**
     * styleId starts as the literal "none", not as an empty string like the other text fields.
     */
    public String styleId = "none";
    public String styleName = "";
    public String userNickName = "";
    public int styleVersion = -1;
    /**
     * Corner points start at the origin, and each face gets its own PointF objects.
     */
    public PointF topLeft = new PointF(0.0f, 0.0f);
    public PointF topRight = new PointF(0.0f, 0.0f);
    public PointF bottomLeft = new PointF(0.0f, 0.0f);
    public PointF bottomRight = new PointF(0.0f, 0.0f);
    public String finderColor = "";
    /**
     * A HashMap, so iterating over it gives no particular key order.
     */
    public HashMap<String, Integer> makeupvalueMap = new HashMap<>();

    public final int getAge() {
        return this.age;
    }

    /**
     * Returns the stored PointF itself, so a caller that changes it changes this face's corner.
     */
    public final PointF getBottomLeft() {
        return this.bottomLeft;
    }

    public final PointF getBottomRight() {
        return this.bottomRight;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final byte[] getData10k() {
        return this.data10k;
    }

    public final float[] getData1k() {
        return this.data1k;
    }

    public final long getDetectTime() {
        return this.detectTime;
    }

    public final float[] getEffectLandMark104() {
        return this.effectLandMark104;
    }

    public final float[] getEffectLandMark137() {
        return this.effectLandMark137;
    }

    public final float[] getEulerAngles() {
        return this.eulerAngles;
    }

    /**
     * Returns the stored eyeBoundBox unchanged, possibly null, while pointLandMark104 is null.
     * Otherwise it rebuilds both rectangles from the landmarks listed by the triangulation
     * entity's eye sample points.
     */
    public final RectF[] getEyeBoundBox() {
        if (!(this.pointLandMark104 == null)) {
            FaceTriangulationEntity triangulation = FaceTriangulationUtil.getTriangulation(1);
            // Throws NullPointerException if FaceTriangulationUtil has no entity for selector 1.
            if (triangulation == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            short[] eyesSamplePoint = triangulation.getEyesSamplePoint();
            float[] pointLandMark104 = this.pointLandMark104;
            if (pointLandMark104 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Also throws NullPointerException when the entity has no eye sample indices.
            if (eyesSamplePoint == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            RectF[] eyeBoundBox = this.eyeBoundBox;
            Intrinsics.checkParameterIsNotNull(pointLandMark104, "pointlandmarks104");
            Intrinsics.checkParameterIsNotNull(eyesSamplePoint, "localArray");
            // x, y coordinates of the landmarks listed as eye sample points
            ArrayList eyePoints = new ArrayList();
            // Walks every float in the landmark array and keeps only the coordinates of points
            // named in eyesSamplePoint, in array order. The result is a flat x, y list.
            int length = pointLandMark104.length;
            int index = 0;
            while (true) {
                int next = index + 1;
                if (index >= length) {
                    break;
                }
                // Coordinates are interleaved, so floats 2n and 2n+1 both belong to point n. For
                // example, if eyesSamplePoint holds 3, the floats at indices 6 and 7 are kept.
                int pointIndex = index / 2;
                boolean isEyePoint = false;
                Intrinsics.checkNotNullParameter(eyesSamplePoint, "<this>");
                int sampleCount = eyesSamplePoint.length;
                // This inner loop is a linear search, like indexOf, in which -1 means the point is
                // not an eye sample.
                int sample = 0;
                while (true) {
                    if (sample >= sampleCount) {
                        sample = -1;
                        break;
                    }
                    if (((short) pointIndex) == eyesSamplePoint[sample]) {
                        break;
                    }
                    sample++;
                }
                if (sample >= 0) {
                    isEyePoint = true;
                }
                if (isEyePoint) {
                    eyePoints.add(Float.valueOf(pointLandMark104[index]));
                }
                index = next;
            }
            float maxY = Float.MIN_VALUE;
            // Reuses an array set earlier through setEyeBoundBox or a previous call. Such an array
            // must have at least two non-null RectF entries.
            if (eyeBoundBox == null) {
                eyeBoundBox = new RectF[2];
                for (int box = 0; box < 2; box++) {
                    eyeBoundBox[box] = new RectF();
                }
            }
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            float maxX = Float.MIN_VALUE;
            // Each pass reads one x, y pair, with x at even offsets and y at odd ones. If no eye
            // points were found, the loop does not run and the starting extremes go into the
            // boxes.
            for (int point = 0; point < eyePoints.size() / 2; point++) {
                minX = Math.min(((Number) eyePoints.get(point * 2)).floatValue(), minX);
                maxX = Math.max(((Number) eyePoints.get(point * 2)).floatValue(), maxX);
                int offset = point * 2;
                minY = Math.min(((Number) eyePoints.get(offset + 1)).floatValue(), minY);
                maxY = Math.max(((Number) eyePoints.get(offset + 1)).floatValue(), maxY);
            }
            // Maps the normalized bounds to the -1..1 range
            eyeBoundBox[0].set((minX * ((float) 2)) - 1.0f, (minY * ((float) 2)) - 1.0f, (maxX * ((float) 2)) - 1.0f, (maxY * ((float) 2)) - 1.0f);
            float rawMinY = Float.MAX_VALUE;
            float rawMinX = Float.MAX_VALUE;
            float rawMaxY = Float.MIN_VALUE;
            float rawMaxX = Float.MIN_VALUE;
            // Repeats the same bounds search, this time without the mapping, for the second
            // rectangle.
            for (int point = 0; point < eyePoints.size() / 2; point++) {
                rawMinX = Math.min(((Number) eyePoints.get(point * 2)).floatValue(), rawMinX);
                rawMaxX = Math.max(((Number) eyePoints.get(point * 2)).floatValue(), rawMaxX);
                int offset = point * 2;
                rawMinY = Math.min(((Number) eyePoints.get(offset + 1)).floatValue(), rawMinY);
                rawMaxY = Math.max(((Number) eyePoints.get(offset + 1)).floatValue(), rawMaxY);
            }
            // Box 1 keeps the bounds as they are. For example, minX 0.25 and maxX 0.75 give -0.5
            // and 0.5 in box 0 but stay 0.25 and 0.75 here.
            eyeBoundBox[1].set(rawMinX, rawMinY, rawMaxX, rawMaxY);
            // Storing the array lets the next call refill the same RectF objects, so a caller
            // holding an earlier result sees the update.
            this.eyeBoundBox = eyeBoundBox;
        }
        return this.eyeBoundBox;
    }

    /**
     * Reruns the triangulation on every call while pointLandMark104 is set. It passes the previous
     * faceArray in and stores whatever array comes back.
     */
    public final float[][] getFaceArray() {
        float[] pointLandMark104 = this.pointLandMark104;
        if (pointLandMark104 != null) {
            if (pointLandMark104 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.faceArray = FaceTriangulationUtil.triangulate(pointLandMark104, 1, this.faceArray);
        }
        return this.faceArray;
    }

    public final float[][] getFaceArray137() {
        float[] pointLandMark137 = this.pointLandMark137;
        if (pointLandMark137 != null) {
            if (pointLandMark137 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Same pattern as getFaceArray, but on the 137-point array with selector 2, storing
            // the result in faceArray137.
            this.faceArray137 = FaceTriangulationUtil.triangulate(pointLandMark137, 2, this.faceArray137);
        }
        return this.faceArray137;
    }

    public final float[] getFaceBoundArray() {
        return this.faceBoundArray;
    }

    public final int getFaceID() {
        return this.faceID;
    }

    public final int getFaceShape() {
        return this.faceShape;
    }

    public final float[] getFaceWarpLandMark104() {
        return this.faceWarpLandMark104;
    }

    public final String getFinderColor() {
        return this.finderColor;
    }

    public final int getGender() {
        return this.gender;
    }

    public final float[] getLandMark104() {
        return this.landMark104;
    }

    public final float[] getLandMark137() {
        return this.landMark137;
    }

    public final MakeUp getMakeUp() {
        return this.makeUp;
    }

    public final HashMap<String, Integer> getMakeupvalueMap() {
        return this.makeupvalueMap;
    }

    public final float[] getPointLandMark104() {
        return this.pointLandMark104;
    }

    public final float[] getPointLandMark137() {
        return this.pointLandMark137;
    }

    public final float[] getPointVertexCoord104() {
        return this.pointVertexCoord104;
    }

    public final float[] getPointVertexCoord137() {
        return this.pointVertexCoord137;
    }

    public final int getPreviewHeight() {
        return this.previewHeight;
    }

    public final int getPreviewWidth() {
        return this.previewWidth;
    }

    public final int getRecognizeNum() {
        return this.recognizeNum;
    }

    public final boolean getShowAnim() {
        return this.showAnim;
    }

    public final float getSkinQuality() {
        return this.skinQuality;
    }

    public final int getStyle() {
        return this.style;
    }

    public final String getStyleId() {
        return this.styleId;
    }

    public final String getStyleName() {
        return this.styleName;
    }

    public final int getStyleVersion() {
        return this.styleVersion;
    }

    public final float[][] getTeethArray137() {
        float[] pointLandMark137 = this.pointLandMark137;
        if (pointLandMark137 != null) {
            if (pointLandMark137 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Uses selector 3 on the 137-point array, and the result replaces teethArray137.
            this.teethArray137 = FaceTriangulationUtil.triangulate(pointLandMark137, 3, this.teethArray137);
        }
        return this.teethArray137;
    }

    public final PointF getTopLeft() {
        return this.topLeft;
    }

    public final PointF getTopRight() {
        return this.topRight;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserNickName() {
        return this.userNickName;
    }

    /**
     * Returns landMark104 itself, not a copy, and throws NullPointerException through Intrinsics
     * when it is unset.
     */
    public final float[] getWarpLandmark104() {
        float[] landMark104 = this.landMark104;
        if (landMark104 != null) {
            return landMark104;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Returns landMark137 and throws a NullPointerException when it is unset.
     */
    public final float[] getWarpLandmark137() {
        float[] landMark137 = this.landMark137;
        if (landMark137 != null) {
            return landMark137;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final XCameraWarpLevelParams getXCameraWarpLevelParams() {
        return this.xCameraWarpLevelParams;
    }

    public final XCameraWarpLevelParams getXCameraWarpLevelParams1() {
        return this.xCameraWarpLevelParams1;
    }

    public final XCameraWarpLevelParams getXCameraWarpLevelParams2() {
        return this.xCameraWarpLevelParams2;
    }

    public final boolean isApplicationFirstDetect() {
        return this.isApplicationFirstDetect;
    }

    public final boolean isErrorFace() {
        return this.isErrorFace;
    }

    public final boolean isFaceDetectComplete() {
        return this.isFaceDetectComplete;
    }

    public final boolean isFirstDetect() {
        return this.isFirstDetect;
    }

    public final boolean isHide() {
        return this.isHide;
    }

    public final boolean isLoadDefaultStyleComplete() {
        return this.isLoadDefaultStyleComplete;
    }

    public final boolean isParamsChanged() {
        return this.isParamsChanged;
    }

    public final int isShowLable() {
        return this.isShowLable;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setApplicationFirstDetect(boolean isApplicationFirstDetect) {
        this.isApplicationFirstDetect = isApplicationFirstDetect;
    }

    /**
     * Like the other setters that call checkParameterIsNotNull, this throws on null and stores the
     * given object without copying it.
     */
    public final void setBottomLeft(PointF bottomLeft) {
        Intrinsics.checkParameterIsNotNull(bottomLeft, "<set-?>");
        this.bottomLeft = bottomLeft;
    }

    public final void setBottomRight(PointF bottomRight) {
        Intrinsics.checkParameterIsNotNull(bottomRight, "<set-?>");
        this.bottomRight = bottomRight;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setData10k(byte[] data10k) {
        this.data10k = data10k;
    }

    public final void setData1k(float[] data1k) {
        this.data1k = data1k;
    }

    public final void setDetectTime(long detectTime) {
        this.detectTime = detectTime;
    }

    public final void setEffectLandMark104(float[] effectLandMark104) {
        this.effectLandMark104 = effectLandMark104;
    }

    public final void setEffectLandMark137(float[] effectLandMark137) {
        this.effectLandMark137 = effectLandMark137;
    }

    public final void setErrorFace(boolean isErrorFace) {
        this.isErrorFace = isErrorFace;
    }

    public final void setEulerAngles(float[] eulerAngles) {
        this.eulerAngles = eulerAngles;
    }

    /**
     * An array set here is reused and refilled by getEyeBoundBox whenever pointLandMark104 is set.
     */
    public final void setEyeBoundBox(RectF[] eyeBoundBox) {
        this.eyeBoundBox = eyeBoundBox;
    }

    private final void setFaceArray(float[][] faceArray) {
        this.faceArray = faceArray;
    }

    private final void setFaceArray137(float[][] faceArray137) {
        this.faceArray137 = faceArray137;
    }

    public final void setFaceBoundArray(float[] faceBoundArray) {
        this.faceBoundArray = faceBoundArray;
    }

    public final void setFaceDetectComplete(boolean isFaceDetectComplete) {
        this.isFaceDetectComplete = isFaceDetectComplete;
    }

    public final void setFaceID(int faceID) {
        this.faceID = faceID;
    }

    public final void setFaceShape(int faceShape) {
        this.faceShape = faceShape;
    }

    public final void setFaceWarpLandMark104(float[] faceWarpLandMark104) {
        this.faceWarpLandMark104 = faceWarpLandMark104;
    }

    public final void setFinderColor(String finderColor) {
        Intrinsics.checkParameterIsNotNull(finderColor, "<set-?>");
        this.finderColor = finderColor;
    }

    public final void setFirstDetect(boolean isFirstDetect) {
        this.isFirstDetect = isFirstDetect;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setHide(boolean isHide) {
        this.isHide = isHide;
    }

    /**
     * This array is what getWarpLandmark104 returns, and leaving it null makes that getter throw.
     */
    public final void setLandMark104(float[] landMark104) {
        this.landMark104 = landMark104;
    }

    public final void setLandMark137(float[] landMark137) {
        this.landMark137 = landMark137;
    }

    public final void setLoadDefaultStyleComplete(boolean isLoadDefaultStyleComplete) {
        this.isLoadDefaultStyleComplete = isLoadDefaultStyleComplete;
    }

    public final void setMakeUp(MakeUp makeUp) {
        Intrinsics.checkParameterIsNotNull(makeUp, "<set-?>");
        this.makeUp = makeUp;
    }

    public final void setMakeupvalueMap(HashMap<String, Integer> makeupvalueMap) {
        Intrinsics.checkParameterIsNotNull(makeupvalueMap, "<set-?>");
        this.makeupvalueMap = makeupvalueMap;
    }

    public final void setParamsChanged(boolean isParamsChanged) {
        this.isParamsChanged = isParamsChanged;
    }

    /**
     * Setting this changes what the next getEyeBoundBox and getFaceArray calls compute. Setting
     * null leaves their last results in place.
     */
    public final void setPointLandMark104(float[] pointLandMark104) {
        this.pointLandMark104 = pointLandMark104;
    }

    /**
     * Drives both getFaceArray137 and getTeethArray137 in the same way that pointLandMark104
     * drives the 104-point getters.
     */
    public final void setPointLandMark137(float[] pointLandMark137) {
        this.pointLandMark137 = pointLandMark137;
    }

    public final void setPointVertexCoord104(float[] pointVertexCoord104) {
        this.pointVertexCoord104 = pointVertexCoord104;
    }

    public final void setPointVertexCoord137(float[] pointVertexCoord137) {
        this.pointVertexCoord137 = pointVertexCoord137;
    }

    public final void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public final void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public final void setRecognizeNum(int recognizeNum) {
        this.recognizeNum = recognizeNum;
    }

    public final void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    /**
     * Takes an int, matching the int field read by isShowLable.
     */
    public final void setShowLable(int isShowLable) {
        this.isShowLable = isShowLable;
    }

    public final void setSkinQuality(float skinQuality) {
        this.skinQuality = skinQuality;
    }

    public final void setStyle(int style) {
        this.style = style;
    }

    public final void setStyleId(String styleId) {
        Intrinsics.checkParameterIsNotNull(styleId, "<set-?>");
        this.styleId = styleId;
    }

    public final void setStyleName(String styleName) {
        Intrinsics.checkParameterIsNotNull(styleName, "<set-?>");
        this.styleName = styleName;
    }

    public final void setStyleVersion(int styleVersion) {
        this.styleVersion = styleVersion;
    }

    public final void setTeethArray137(float[][] teethArray137) {
        this.teethArray137 = teethArray137;
    }

    public final void setTopLeft(PointF topLeft) {
        Intrinsics.checkParameterIsNotNull(topLeft, "<set-?>");
        this.topLeft = topLeft;
    }

    public final void setTopRight(PointF topRight) {
        Intrinsics.checkParameterIsNotNull(topRight, "<set-?>");
        this.topRight = topRight;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "<set-?>");
        this.userId = userId;
    }

    public final void setUserNickName(String userNickName) {
        Intrinsics.checkParameterIsNotNull(userNickName, "<set-?>");
        this.userNickName = userNickName;
    }

    public final void setWarpLandmark104(float[] value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
    }

    public final void setWarpLandmark137(float[] value) {
    }

    public final void setXCameraWarpLevelParams(XCameraWarpLevelParams xCameraWarpLevelParams) {
        Intrinsics.checkParameterIsNotNull(xCameraWarpLevelParams, "<set-?>");
        this.xCameraWarpLevelParams = xCameraWarpLevelParams;
    }

    public final void setXCameraWarpLevelParams1(XCameraWarpLevelParams xCameraWarpLevelParams1) {
        Intrinsics.checkParameterIsNotNull(xCameraWarpLevelParams1, "<set-?>");
        this.xCameraWarpLevelParams1 = xCameraWarpLevelParams1;
    }

    public final void setXCameraWarpLevelParams2(XCameraWarpLevelParams xCameraWarpLevelParams2) {
        Intrinsics.checkParameterIsNotNull(xCameraWarpLevelParams2, "<set-?>");
        this.xCameraWarpLevelParams2 = xCameraWarpLevelParams2;
    }
}
