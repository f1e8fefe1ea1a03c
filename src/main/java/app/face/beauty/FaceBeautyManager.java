/*
 * Keeps per-face beauty state in one shared manager and turns each frame's tracked faces into warp
 * parameters. updateFaces is the per-frame entry point. When the face count changes, it rebuilds
 * faceParameters from the frame's faces, matches them by tracking id, stores them under the fixed
 * key "USER_ID", and copies style, warp and makeup settings from cacheParameters, seeding the
 * cache with a face when it is empty. On every frame with faces, it recomputes GL vertex
 * coordinates and normalized landmarks, builds a widened contour landmark set, and fills the
 * shared warpParams arrays for each face. applyMakeup writes makeup layers and strength into the
 * cached and tracked entries, or holds them in makeupLayers until updateFaces sees a face and
 * replays them through applyMakeup.
 */
package app.face.beauty;

import android.graphics.PointF;
import android.text.TextUtils;

import com.talvetra.doki.media.entity.FaceParameter;
import com.talvetra.doki.media.entity.FaceTriangulationEntity;
import com.talvetra.doki.media.entity.MakeupLayer;
import com.welnotec.SingleFaceInfo;
import com.welnotec.beauty.BeautyWarpInfo;
import com.welnotec.beauty.BeautyWarpParams;
import com.welnotec.beauty.XCameraWarpLevelParams;

import app.vision.MMCVFrameInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class FaceBeautyManager {
   /**
    * Filled during class initialization from the holder, so every caller shares one manager and
    * its maps.
    */
   public static final FaceBeautyManager INSTANCE = SingletonHolder.instance;
   /**
    * Reused across frames: updateFaces overwrites its scalar fields and allocates fresh per-face
    * arrays, so a reader sees the values of the last frame that had faces.
    */
   public final BeautyWarpParams warpParams;
   /**
    * Tracked faces of the current frame. updateFaces stores every entry under the key "USER_ID",
    * so later puts replace earlier ones and at most one entry remains.
    */
   public ConcurrentHashMap<String,FaceParameter> faceParameters = new ConcurrentHashMap<>();
   /**
    * Holds, under "USER_ID", the style, warp and makeup settings copied onto a freshly rebuilt
    * face; it is seeded with a matched face when empty.
    */
   public ConcurrentHashMap<String,FaceParameter> cacheParameters = new ConcurrentHashMap<>();
   /**
    * Makeup requested while cacheParameters was empty; updateFaces replays and clears it once a
    * face is tracked.
    */
   public List<MakeupLayer> makeupLayers = new CopyOnWriteArrayList<>();
   /**
    * Strength stored alongside makeupLayers, in the same units that applyMakeup divides by 100.
    */
   public int makeupLevel;
   /**
    * Face count seen when faceParameters was last rebuilt; the rebuild runs only when a frame's
    * count differs from it.
    */
   public int lastFaceCount;

   /**
    * Does nothing for an empty layer list. Strength is stored as level / 100, so level 80 gives
    * 0.8.
    */
   public final void applyMakeup(List<MakeupLayer> layerList, int level) {
      String userId = "USER_ID";
      if (layerList.size() != 0) {
         if (this.cacheParameters.isEmpty()) {
            // no face known yet: keep the layers until faces are tracked
            this.makeupLayers.clear();
            this.makeupLayers.addAll(layerList);
            this.makeupLevel = level;
         } else {
            // The cached entry gets the full list, its first layer in the layer map under
            // "USER_ID", and the strength; the tracked face below gets only the list and the
            // strength.
            if (this.cacheParameters.containsKey(userId)) {
               FaceParameter cached = this.cacheParameters.get(userId);
               if (cached == null) {
                  throw new NullPointerException();
               }

               // Clearing before adding replaces the previous layers instead of appending to them.
               // If the tracked face shares this makeup object, the same list is cleared and
               // filled again below.
               cached.getMakeUp().getLayersList().clear();
               cached = this.cacheParameters.get(userId);
               if (cached == null) {
                  throw new NullPointerException();
               }

               cached.getMakeUp().getLayersList().addAll(layerList);
               cached = this.cacheParameters.get(userId);
               if (cached == null) {
                  throw new NullPointerException();
               }

               // Only the first layer goes into the layer map; the outer size check guarantees it
               // exists.
               cached.getMakeUp().getLayers().put(userId, layerList.get(0));
               cached = this.cacheParameters.get(userId);
               if (cached == null) {
                  throw new NullPointerException();
               }

               cached.getMakeUp().setValue((float)level / 100.0F);
            }

            // Reached whenever the cache has any entry, even when that entry is not under
            // "USER_ID".
            if (this.faceParameters.containsKey(userId) && this.faceParameters.get(userId) != null) {
               FaceParameter face = this.faceParameters.get(userId);
               if (face == null) {
                  throw new NullPointerException();
               }

               face.getMakeUp().getLayersList().clear();
               face = this.faceParameters.get(userId);
               if (face == null) {
                  throw new NullPointerException();
               }

               face.getMakeUp().getLayersList().addAll(layerList);
               face = this.faceParameters.get(userId);
               if (face == null) {
                  throw new NullPointerException();
               }

               face.getMakeUp().setValue((float)level / 100.0F);
            }
         }
      }

   }

   /**
    * Returns the map's live values view, so it reflects later changes to faceParameters.
    */
   public final Collection<FaceParameter> getFaceParameters() {
      return this.faceParameters.values();
   }

   /**
    * Runs once per frame. Rebuilding the entries and copying cached settings happen only when the
    * face count changes. Landmark conversion, warp landmarks and warpParams are refreshed on every
    * frame with faces, and pending makeup is applied last.
    */
   public final void updateFaces(MMCVFrameInfo mmcvInfo) {
      // With no video info or no faces, tracked faces are dropped and the count is reset to 0, so
      // the next frame with faces differs and triggers a rebuild.
      if (mmcvInfo.videoInfo == null || mmcvInfo.getFaceCount() == 0) {
         this.faceParameters.clear();
         this.lastFaceCount = 0;
      }

      if (this.lastFaceCount != mmcvInfo.getFaceCount()) {
         SingleFaceInfo[] faceInfos = mmcvInfo.videoInfo.facesinfo_;
         int faceCount = faceInfos.length;
         // Collects the rebuilt entries, keyed by an existing or new id, before faceParameters is
         // replaced, so the loop can still search the old map for matches.
         HashMap<String, FaceParameter> deleteFaces = new HashMap<>(faceInfos.length);

         for (int index = 0; index < faceInfos.length; ++index) {
            SingleFaceInfo faceInfo = faceInfos[index];
            FaceParameter lastFaceParameter = new FaceParameter();
            lastFaceParameter.setLandMark104(faceInfo.landmarks_104_);
            lastFaceParameter.setLandMark137(faceInfo.landmarks_137_);
            lastFaceParameter.setEulerAngles(faceInfo.euler_angles_);
            lastFaceParameter.setFaceID(faceInfo.tracking_id_);
            lastFaceParameter.setDetectTime(System.currentTimeMillis());
            // The finder color is white only while several faces are in view; a single face gets
            // an empty color.
            if (faceCount > 1) {
               lastFaceParameter.setFinderColor("#FFFFFF");
            } else {
               lastFaceParameter.setFinderColor("");
            }

            // a rotation by 90 or 270 degrees swaps the preview's width and height
            int degree = mmcvInfo.restoreDegree;
            // Example: 90 or 270 gives true, 0 or 180 gives false.
            boolean rotated = degree % 90 == 0 && degree % 180 != 0;

            lastFaceParameter.setPreviewWidth(rotated ? mmcvInfo.height : mmcvInfo.width);
            lastFaceParameter.setPreviewHeight(rotated ? mmcvInfo.width : mmcvInfo.height);
            float[] landmarks104 = lastFaceParameter.getLandMark104();
            if (landmarks104 == null) {
               throw new NullPointerException();
            }

            int dstWidth = lastFaceParameter.getPreviewWidth();
            int dstHeight = lastFaceParameter.getPreviewHeight();
            // An existing vertex array is reused; otherwise a new one the size of the landmark
            // array is made, holding pointCount interleaved x,y pairs.
            float[] dst = lastFaceParameter.getPointVertexCoord104();
            if (dst == null) {
               dst = new float[landmarks104.length];
            }

            // landmarks hold all x values first, then all y values; map them to GL vertex coordinates
            int pointCount = landmarks104.length / 2;

            for (int point = 0; point < pointCount; ++point) {
               int position = point * 2;
               // Maps pixels to -1..1 and flips y so the top row becomes +1. Example: width 720
               // and x 360 give 0; height 1280 and y 0 give 1, while y 1280 gives -1.
               dst[position] = landmarks104[point] / (float)dstWidth * (float)2 - (float)1;
               dst[position + 1] = -(landmarks104[point + pointCount] / (float)dstHeight * (float)2 - (float)1);
            }

            lastFaceParameter.setPointVertexCoord104(dst);
            // The 137-point set is optional; without it only the 104-point coordinates are
            // computed.
            if (lastFaceParameter.getLandMark137() != null) {
               float[] landmarks137 = lastFaceParameter.getLandMark137();
               if (landmarks137 == null) {
                  throw new NullPointerException();
               }

               dstWidth = lastFaceParameter.getPreviewWidth();
               dstHeight = lastFaceParameter.getPreviewHeight();
               float[] landmarks137Vertex = lastFaceParameter.getPointVertexCoord137();
               if (landmarks137Vertex == null) {
                  landmarks137Vertex = new float[landmarks137.length];
               }

               pointCount = landmarks137.length / 2;

               for (int point = 0; point < pointCount; ++point) {
                  int landmarks137position = point * 2;
                  landmarks137Vertex[landmarks137position] = landmarks137[point] / (float)dstWidth * (float)2 - (float)1;
                  landmarks137Vertex[landmarks137position + 1] = -(landmarks137[point + pointCount] / (float)dstHeight * (float)2 - (float)1);
               }

               lastFaceParameter.setPointVertexCoord137(landmarks137Vertex);
               landmarks137 = lastFaceParameter.getLandMark137();
               if (landmarks137 == null) {
                  throw new NullPointerException();
               }

               // The pixel landmarks also go to FaceTriangulationUtil.normalize with the preview
               // size and the previous normalized array.
               lastFaceParameter.setPointLandMark137(FaceTriangulationUtil.normalize(landmarks137, lastFaceParameter.getPreviewWidth(), lastFaceParameter.getPreviewHeight(), lastFaceParameter.getPointLandMark137()));
            }

            landmarks104 = lastFaceParameter.getLandMark104();
            if (landmarks104 == null) {
               throw new NullPointerException();
            }

            lastFaceParameter.setPointLandMark104(FaceTriangulationUtil.normalize(landmarks104, lastFaceParameter.getPreviewWidth(), lastFaceParameter.getPreviewHeight(), lastFaceParameter.getPointLandMark104()));

            // a face that is already tracked keeps its entry and gets the new landmarks
            boolean matched = false;
            for (Map.Entry<String, FaceParameter> entry : this.faceParameters.entrySet()) {
               // Only the raw landmarks, angles and preview size are copied to the existing entry;
               // the vertex and normalized arrays computed above stay on the new object and are
               // dropped with it.
               if (entry.getValue().getFaceID() == lastFaceParameter.getFaceID()) {
                  entry.getValue().setLandMark104(lastFaceParameter.getLandMark104());
                  entry.getValue().setLandMark137(lastFaceParameter.getLandMark137());
                  entry.getValue().setEulerAngles(lastFaceParameter.getEulerAngles());
                  entry.getValue().setPreviewWidth(lastFaceParameter.getPreviewWidth());
                  entry.getValue().setPreviewHeight(lastFaceParameter.getPreviewHeight());
                  // Once detection is complete, the entry keeps its own finder color.
                  if (!entry.getValue().isFaceDetectComplete()) {
                     entry.getValue().setFinderColor(lastFaceParameter.getFinderColor());
                  }

                  deleteFaces.put(entry.getKey(), entry.getValue());
                  matched = true;
                  break;
               }
            }

            // An unmatched face gets a random UUID as both its user id and its temporary key.
            if (!matched) {
               String newUserId = UUID.randomUUID().toString();
               lastFaceParameter.setUserId(newUserId);
               deleteFaces.put(newUserId, lastFaceParameter);
            }
         }

         // Every collected entry is put under the same key, so faceParameters ends with at most
         // one face: the one HashMap iteration returns last.
         this.faceParameters.clear();

         for (Map.Entry<String, FaceParameter> entry : deleteFaces.entrySet()) {
            this.faceParameters.put("USER_ID", entry.getValue());
         }

         deleteFaces.clear();
         faceInfos = mmcvInfo.videoInfo.facesinfo_;

         // Second pass over the frame's faces: the stored entry whose face id equals the tracking
         // id either receives the cached settings or becomes the cache.
         for (SingleFaceInfo faceInfo : faceInfos) {
            int trackingId = faceInfo.tracking_id_;
            String userKey = "";

            for (Map.Entry<String, FaceParameter> entry : this.faceParameters.entrySet()) {
               if (entry.getValue().getFaceID() == trackingId) {
                  userKey = entry.getKey();
                  break;
               }
            }

            // userKey stays empty when no stored entry has this tracking id, and the face is then
            // skipped.
            if (!TextUtils.isEmpty(userKey)) {
               FaceParameter face = this.faceParameters.get(userKey);
               if (face != null) {
                  // The cached entry supplies style, warp levels, makeup, corner points and
                  // recognition data. The flags and create time mark the face as freshly detected
                  // and complete.
                  if (this.cacheParameters.containsKey("USER_ID")) {
                     FaceParameter cacheFilter = this.cacheParameters.get("USER_ID");
                     if (cacheFilter == null) {
                        throw new NullPointerException();
                     }

                     FaceParameter filter = cacheFilter;
                     face.setUserId(filter.getUserId());
                     face.setStyle(filter.getStyle());
                     face.setStyleId(filter.getStyleId());
                     face.setStyleVersion(filter.getStyleVersion());
                     face.setXCameraWarpLevelParams(filter.getXCameraWarpLevelParams());
                     face.setMakeUp(filter.getMakeUp());
                     face.setParamsChanged(filter.isParamsChanged());
                     face.setTopLeft(filter.getTopLeft());
                     face.setTopRight(filter.getTopRight());
                     face.setBottomLeft(filter.getBottomLeft());
                     face.setBottomRight(filter.getBottomRight());
                     face.setAge(filter.getAge());
                     face.setGender(filter.getGender());
                     face.setRecognizeNum(filter.getRecognizeNum());
                     face.setSkinQuality(filter.getSkinQuality());
                     face.setFaceShape(filter.getFaceShape());
                     face.setFirstDetect(true);
                     face.setApplicationFirstDetect(false);
                     face.setFaceDetectComplete(true);
                     face.setCreateTime(System.currentTimeMillis());
                     face.setData1k(filter.getData1k());
                     face.setData10k(filter.getData10k());
                  } else {
                     // With no cache yet, this face object itself becomes the cache, so both maps
                     // then hold the same instance.
                     this.cacheParameters.put("USER_ID", face);
                  }

                  // Removing and then putting moves the entry to the fixed key; when userKey is
                  // already "USER_ID", the map ends unchanged.
                  this.faceParameters.remove(userKey);
                  this.faceParameters.put("USER_ID", face);
               }
            }
         }

         // Recorded only after the rebuild, so the block runs again on the next frame whose face
         // count changes.
         this.lastFaceCount = mmcvInfo.getFaceCount();
      }

      // The steps below run on every frame with at least one face, whether or not the rebuild ran.
      SingleFaceInfo[] facesInfo = mmcvInfo.videoInfo != null ? mmcvInfo.videoInfo.facesinfo_ : null;
      if (facesInfo != null && facesInfo.length != 0) {
         BeautyWarpParams warpParams = this.warpParams;
         int width = mmcvInfo.width;
         // warpParams receives the unrotated frame size; only the local width and height are
         // swapped later, for landmark conversion.
         warpParams.image_width_ = width;
         int height = mmcvInfo.height;
         warpParams.image_height_ = height;
         warpParams.is_stable_ = false;
         warpParams.multifaces_switch_ = true;
         warpParams.fliped_show_ = mmcvInfo.initialized;
         warpParams.warp_type_ = 10;
         int restoreDegree = mmcvInfo.restoreDegree;
         warpParams.restore_degree_ = restoreDegree;
         warpParams.rotate_degree_ = mmcvInfo.rotateDegree;
         warpParams.face_warp_gradual_switch_ = true;
         SingleFaceInfo[] currentFaces = mmcvInfo.videoInfo.facesinfo_;
         // The per-face arrays are recreated every frame, with one slot per face of this frame in
         // frame order.
         warpParams.warp_level_group_ = new XCameraWarpLevelParams[currentFaces.length];
         warpParams.landmarks104_ = new float[currentFaces.length][];
         warpParams.euler_angle_ = new float[currentFaces.length][];
         // Same 90/270 check as in the rebuild: the local width and height swap so landmarks map
         // against the rotated preview.
         if (restoreDegree % 90 == 0 && restoreDegree % 180 != 0) {
            int swap = height;
            height = width;
            width = swap;
         }

         SingleFaceInfo[] warpFaces = mmcvInfo.videoInfo.facesinfo_;

         for (int faceIndex = 0; faceIndex < warpFaces.length; ++faceIndex) {
            SingleFaceInfo it = warpFaces[faceIndex];
            int faceID = it.tracking_id_;

            // the last tracked face with this id
            FaceParameter filterParameter = null;
            for (FaceParameter filter : this.faceParameters.values()) {
               if (filter.getFaceID() == faceID) {
                  filterParameter = filter;
               }
            }

            // A face with no stored entry gets a temporary parameter object that serves this frame
            // only and is not added to faceParameters.
            if (filterParameter == null) {
               filterParameter = new FaceParameter();
            }

            filterParameter.setLandMark104(it.landmarks_104_);
            filterParameter.setLandMark137(it.landmarks_137_);
            filterParameter.setEulerAngles(it.euler_angles_);
            filterParameter.setFaceBoundArray(it.face_rect_);
            float[] landmarks104 = filterParameter.getLandMark104();
            if (landmarks104 == null) {
               throw new NullPointerException();
            }

            float[] landmarks104Vertex = filterParameter.getPointVertexCoord104();
            if (landmarks104Vertex == null) {
               landmarks104Vertex = new float[landmarks104.length];
            }

            int pointCount = landmarks104.length / 2;

            for (int point = 0; point < pointCount; ++point) {
               int position = point * 2;
               // Same conversion as in the rebuild, but here it runs every frame and writes into
               // the stored entry.
               landmarks104Vertex[position] = landmarks104[point] / (float)width * (float)2 - (float)1;
               landmarks104Vertex[position + 1] = -(landmarks104[point + pointCount] / (float)height * (float)2 - (float)1);
            }

            filterParameter.setPointVertexCoord104(landmarks104Vertex);
            if (filterParameter.getLandMark137() != null) {
               float[] landmarks137 = filterParameter.getLandMark137();
               if (landmarks137 == null) {
                  throw new NullPointerException();
               }

               float[] landmarks137Vertex = filterParameter.getPointVertexCoord137();
               if (landmarks137Vertex == null) {
                  landmarks137Vertex = new float[landmarks137.length];
               }

               pointCount = landmarks137.length / 2;

               for (int point = 0; point < pointCount; ++point) {
                  int landmarks137position = point * 2;
                  landmarks137Vertex[landmarks137position] = landmarks137[point] / (float)width * (float)2 - (float)1;
                  landmarks137Vertex[landmarks137position + 1] = -(landmarks137[point + pointCount] / (float)height * (float)2 - (float)1);
               }

               filterParameter.setPointVertexCoord137(landmarks137Vertex);
               landmarks137 = filterParameter.getLandMark137();
               if (landmarks137 == null) {
                  throw new NullPointerException();
               }

               filterParameter.setPointLandMark137(FaceTriangulationUtil.normalize(landmarks137, width, height, filterParameter.getPointLandMark137()));
            }

            landmarks104 = filterParameter.getLandMark104();
            if (landmarks104 == null) {
               throw new NullPointerException();
            }

            filterParameter.setPointLandMark104(FaceTriangulationUtil.normalize(landmarks104, width, height, filterParameter.getPointLandMark104()));
            float[] faceLandmarks = it.landmarks_104_;
            float[] faceWarpLandMark104 = filterParameter.getFaceWarpLandMark104();
            // The widened contour is built only for non-empty landmarks with a loaded 104-point
            // triangulation; otherwise the raw landmark array is used unchanged.
            if (faceLandmarks != null && faceLandmarks.length != 0) {
               FaceTriangulationEntity triangulation = FaceTriangulationUtil.triangulation104;
               if (triangulation != null) {
                  // stable and unstable bound the index range treated as contour x values. ratio
                  // is the offset subtracted from a y index to get its point index.
                  int stable = triangulation.getLeft();
                  FaceTriangulationEntity rightTriangulation = FaceTriangulationUtil.triangulation104;
                  if (rightTriangulation == null) {
                     throw new NullPointerException();
                  }

                  int unstable = rightTriangulation.getRight();
                  FaceTriangulationEntity offsetTriangulation = FaceTriangulationUtil.triangulation104;
                  if (offsetTriangulation == null) {
                     throw new NullPointerException();
                  }

                  int ratio = offsetTriangulation.getLandmarks();
                  // Landmarks are planar with 104 points, so indexes 0 and 104 are the x and y of
                  // point 0, and 18 and 122 those of point 18. The center is the midpoint of these
                  // two points.
                  PointF leftPoint = new PointF(faceLandmarks[0], faceLandmarks[104]);
                  PointF rightPoint = new PointF(faceLandmarks[18], faceLandmarks[122]);
                  PointF center = new PointF((leftPoint.x + rightPoint.x) / 2.0F, (leftPoint.y + rightPoint.y) / 2.0F);
                  if (faceWarpLandMark104 == null) {
                     faceWarpLandMark104 = new float[faceLandmarks.length];
                  }

                  // contour points are pushed away from the face center, most at the ends of the contour
                  int i = 0;

                  for (float value : faceLandmarks) {
                     // A percent of 1.0 leaves the value unchanged, so indexes outside both
                     // contour ranges are copied as they are.
                     double percent = 1.0;
                     if (stable > i || unstable < i) {
                        // Indexes in the y range shifted by ratio are scaled about center.y, using
                        // i - ratio as the point index.
                        if (i <= unstable + ratio && i >= stable + ratio) {
                           int contourIndex = i - ratio;
                           // percent falls from 1.12 at point 0 to 1.0 at point 8, and point 9
                           // keeps 1.0. Points above 9 mirror through 18 - index, so point 18 gets
                           // 1.12 and point 10 gets 1.0.
                           if (contourIndex < 9) {
                              percent = (1.0 - contourIndex / 8.0) * 0.12 + 1.0;
                           } else if (contourIndex > 9) {
                              contourIndex = 18 - contourIndex;
                              percent = (1.0 - contourIndex / 8.0) * 0.12 + 1.0;
                           }

                           // percent * value + (1 - percent) * center equals center + percent *
                           // (value - center), which moves the value away from the center.
                           // Example: center 300, value 200 and percent 1.12 give 188.
                           value = (float)(percent * value + (1 - percent) * center.y);
                        }
                     } else {
                        // Indexes within stable..unstable are x values scaled about center.x,
                        // using i itself as the point index.
                        if (i < 9) {
                           percent = (1.0 - i / 8.0) * 0.12 + 1.0;
                        } else if (i > 9) {
                           int contourIndex = 18 - i;
                           percent = (1.0 - contourIndex / 8.0) * 0.12 + 1.0;
                        }

                        value = (float)(percent * value + (1 - percent) * center.x);
                     }

                     faceWarpLandMark104[i] = value;
                     ++i;
                  }
               } else {
                  // Without a triangulation, the warp landmarks are the frame's own array object.
                  faceWarpLandMark104 = faceLandmarks;
               }
            } else {
               faceWarpLandMark104 = faceLandmarks;
            }

            filterParameter.setFaceWarpLandMark104(faceWarpLandMark104);
            float[][] warpLandmarks = this.warpParams.landmarks104_;
            // Each face's warp landmarks and Euler angles go into the slot of its frame index.
            if (warpLandmarks.length > faceIndex) {
               warpLandmarks[faceIndex] = filterParameter.getFaceWarpLandMark104();
            }

            float[][] eulerAngles = this.warpParams.euler_angle_;
            if (eulerAngles.length > faceIndex) {
               eulerAngles[faceIndex] = it.euler_angles_;
            }

            // How the warp levels are chosen depends on whether any stored face is flagged as an
            // error face.
            if (this.warpParams.warp_level_group_.length > faceIndex) {
               boolean hasErrorFace = false;
               Iterator<FaceParameter> iterator = this.getFaceParameters().iterator();

               while (iterator.hasNext()) {
                  if (iterator.next().isErrorFace()) {
                     hasErrorFace = true;
                  }
               }

               // With an error face, the faceIndex-th stored entry hands over its own warp level
               // object directly; entries follow the values view's order, not frame order.
               if (hasErrorFace) {
                  XCameraWarpLevelParams[] warpLevelGroup = this.warpParams.warp_level_group_;
                  Iterable<FaceParameter> faceList = this.getFaceParameters();
                  Object warpFace = null;
                  // A ConcurrentHashMap values view is not a List, so the counting loop below does
                  // the lookup.
                  if (faceList instanceof List) {
                     warpFace = ((List<?>)faceList).get(faceIndex);
                  } else {
                     boolean found = false;
                     if (faceIndex >= 0) {
                        int position = 0;

                        for (Object element : faceList) {
                           if (faceIndex == position) {
                              warpFace = element;
                              found = true;
                              break;
                           }

                           ++position;
                        }
                     }

                     if (!found) {
                        // Runs only when the collection has fewer than faceIndex + 1 elements. The
                        // face of this frame is used then.
                        warpFace = filterParameter;
                     }
                  }

                  warpLevelGroup[faceIndex] = ((FaceParameter)warpFace).getXCameraWarpLevelParams();
               } else {
                  // Otherwise the face's warp levels are cloned, so setting eye_size_ to 0 changes
                  // only the object returned by clone(), which goes into warpParams.
                  this.warpParams.warp_level_group_[faceIndex] = filterParameter.getXCameraWarpLevelParams().clone();
                  XCameraWarpLevelParams params = this.warpParams.warp_level_group_[faceIndex];
                  if (params != null) {
                     params.eye_size_ = 0.0F;
                  }
               }
            }
         }
      }

      // makeup that arrived before any face was tracked is applied now
      if (mmcvInfo.getFaceCount() > 0 && this.faceParameters.size() > 0 && this.makeupLayers.size() > 0) {
         // Replays the pending layers. The list is cleared only after this call because
         // applyMakeup reads it.
         this.applyMakeup(this.makeupLayers, this.makeupLevel);
         this.makeupLayers.clear();
         this.makeupLevel = 0;
      }

   }

   /**
    * The marker argument is unused; the holder passes null.
    */
   public FaceBeautyManager(DefaultConstructorMarker marker) {
      // The BeautyWarpInfo created here is not kept.
      new BeautyWarpInfo();
      this.warpParams = new BeautyWarpParams();
   }

   /**
    * Holder class whose static initializer builds the single manager; its own INSTANCE field stays
    * null.
    */
   public static final class SingletonHolder {
      public static final FaceBeautyManager.SingletonHolder INSTANCE = null;
      /**
       * Runs once, during class initialization, which the JVM performs under a lock, so only one
       * manager is created.
       */
      public static final FaceBeautyManager instance = new FaceBeautyManager(null);
   }
}
