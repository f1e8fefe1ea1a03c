/*
 * Builds textured triangle meshes for face effects from face landmark points. normalize turns
 * pixel landmarks, stored as all x values followed by all y values, into interleaved [0, 1]
 * coordinates with y flipped. triangulate then walks a triangle index list and emits clip-space
 * vertices, matching source texture coordinates, and target texture coordinates taken from a fixed
 * reference landmark table. Triangle lists and reference tables are parsed from JSON assets on
 * first use and kept in static fields, so later calls reuse them.
 */
package app.face.beauty;

import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.glcore.util.FileUtil;
import com.core.glcore.util.JsonUtil;
import com.talvetra.doki.DokiContextHolder;
import com.talvetra.doki.media.entity.FaceTriangulationEntity;
import com.talvetra.doki.media.entity.LandMarksEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FaceTriangulationUtil {
    public static FaceTriangulationEntity triangulation104;
    public static FaceTriangulationEntity triangulation137;

    /**
     * Reference tables stay null when their asset text is empty, so the read is tried again on the
     * next triangulate call.
     */
    public static LandMarksEntity indices104;
    public static LandMarksEntity indices137;
    public static LandMarksEntity lipTeethIndices;

    /**
     * Expects landmarks104 already normalized and interleaved, as normalize produces, with at
     * least 2 * (largest triangle index + 1) entries. A caller may pass the output of a previous
     * call to avoid reallocating; each of its three arrays must hold at least 2 * index count
     * floats, since no length is checked.
     */
    @NonNull
    public static float[][] triangulate(@NonNull float[] landmarks104, int landmarksType, @Nullable float[][] output) {
        float[][] out = output;
        // Type 3 reads the 137-point triangulation together with the lip/teeth landmark table, and
        // any unknown type pairs the 104-point triangulation with the 104-point table.
        FaceTriangulationEntity triangulation = getTriangulation(landmarksType);
        LandMarksEntity indices = null;
        // 1: 104 points, 2: 137 points, 3: lip/teeth points, anything else falls back to 104 points
        if(landmarksType == 1){
            if (indices104 == null) {
                String source = FileUtil.readStrFromAssert(null,"triangulation/face_resource_indices_104.json");
                if(!TextUtils.isEmpty(source)){
                    indices104 = JsonUtil.getInstance().fromJson(source, LandMarksEntity.class);
                }
            }

            indices = indices104;
        }
        else if(landmarksType == 2){
            if (indices137 == null) {
                String source = FileUtil.readStrFromAssert(null,"triangulation/face_resource_indices_137.json");
                if(!TextUtils.isEmpty(source)){
                    indices137 = JsonUtil.getInstance().fromJson(source, LandMarksEntity.class);
                }
            }

            indices = indices137;
        }else if(landmarksType == 3){
            if (lipTeethIndices == null) {
                String source = FileUtil.readStrFromAssert(null,"triangulation/lip_face_landmarks_teeth.json");
                if(!TextUtils.isEmpty(source)){
                    lipTeethIndices = JsonUtil.getInstance().fromJson(source, LandMarksEntity.class);
                }
            }

            indices = lipTeethIndices;
        }
        else {
            if (indices104 == null) {
                String source = FileUtil.readStrFromAssert(null,"triangulation/face_resource_indices_104.json");
                if(!TextUtils.isEmpty(source)){
                    indices104 = JsonUtil.getInstance().fromJson(source, LandMarksEntity.class);
                }
            }

            indices = indices104;
        }

        // Returns a zero-length outer array rather than null, so callers must check its length
        // before reading out[0].
        if (triangulation == null || indices == null) {
            return new float[0][0];
        }

        // Buffers are sized from the index list: for example 300 indices give three arrays of 600
        // floats, one x, y pair per triangle corner.
        if (out == null) {
            out = new float[3][];
            for (int i = 0; i < 3; i++) {
                out[i] = new float[triangulation.getIndexes().length * 2];
            }
        }

        float[] vertexCoords = out[0];
        float[] textureCoordsInput = out[1];
        float[] textureCoordsOutput = out[2];

        int index = 0;
        // index counts corners, so the k-th corner of the list writes slots 2k and 2k+1 in all
        // three arrays.
        for (short i : triangulation.getIndexes()) {
            // Example: a corner with landmark index 5 reads landmarks104[10] and [11]; if those
            // are 0.25 and 0.75, the source texture coordinate is (0.25, 0.75) and the vertex
            // becomes (-0.5, 0.5).
            float vx = landmarks104[triangulation.getIndexes()[index] * 2];
            float vy = landmarks104[triangulation.getIndexes()[index] * 2 + 1];

            short texIndex = triangulation.getIndexes()[index];
            float tx = vx;
            float ty = vy;

            textureCoordsInput[index * 2] = tx;
            textureCoordsInput[index * 2 + 1] = ty;

            // map [0, 1] to GL clip space [-1, 1]
            vertexCoords[index * 2] = tx * 2 - 1;
            vertexCoords[index * 2 + 1] = ty * 2 - 1;

            // The target coordinate comes from the reference table at the same landmark index, so
            // the table must cover every index the triangulation uses.
            textureCoordsOutput[index * 2] = indices.getLandmarks()[texIndex * 2];
            textureCoordsOutput[index * 2 + 1] = indices.getLandmarks()[texIndex * 2 + 1];
            index++;
        }

        return out;
    }

    public static FaceTriangulationEntity getTriangulation(int landmarksType) {
        // Types 2 and 3 share the 137-point list, while 1 and every other value share the
        // 104-point list; each asset is parsed once and then served from its static field.
        switch (landmarksType) {
            case 1:
                if (triangulation104 == null) {
                    AssetManager assetManager = DokiContextHolder.getAppContext().getAssets();
                    InputStream inputStream = null;
                    try {
                        inputStream = assetManager.open("triangulation/face_104.json");
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        triangulation104 = JsonUtil.getInstance().fromJson(inputStreamReader, FaceTriangulationEntity.class);
                    } catch (IOException e) {
                        // A failure to open the asset leaves the cache null and propagates the
                        // original IOException unchecked, so this method needs no throws clause.
                        throw sneakyThrow(e);
                    }
                }
                return triangulation104;
            case 2:
            case 3:
                if (triangulation137 == null) {
                    AssetManager assetManager = DokiContextHolder.getAppContext().getAssets();
                    InputStream inputStream = null;
                    try {
                        inputStream = assetManager.open("triangulation/face_137.json");
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        triangulation137 = JsonUtil.getInstance().fromJson(inputStreamReader, FaceTriangulationEntity.class);
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                }
                return triangulation137;
            default:
                if (triangulation104 == null) {
                    AssetManager assetManager = DokiContextHolder.getAppContext().getAssets();
                    InputStream inputStream = null;
                    try {
                        inputStream = assetManager.open("triangulation/face_104.json");
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        triangulation104 = JsonUtil.getInstance().fromJson(inputStreamReader, FaceTriangulationEntity.class);
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                }
                return triangulation104;
        }
    }

    @NonNull
    public static float[] normalize(@NonNull float[] landmarks, int width, int height, @Nullable float[] output) {
        // A supplied output must hold at least 2 * (landmarks.length / 2) floats; with an odd
        // input length the last value is ignored.
        if (output == null) {
            output = new float[landmarks.length];
        }
        // input holds all x values first, then all y values; output is interleaved x, y
        int symmetryLength = landmarks.length / 2;
        // Example: landmarks {50, 20, 50, 100} with width 100 and height 200 give points (0.5,
        // 0.75) and (0.2, 0.5).
        for (int index = 0; index < symmetryLength; index++) {
            // The numerator is a float, so this is float division; a zero width or height yields
            // infinity or NaN rather than an exception.
            float x = landmarks[index] / width;
            float y = landmarks[index + symmetryLength] / height;

            // flip vertically
            y = 1 - y;

            output[index * 2] = x;
            output[index * 2 + 1] = y;
        }

        return output;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // sees the branch end; T is inferred as an unchecked type and the erased cast does nothing
        // at runtime, so the original exception escapes unchanged.
        throw (T) thrown;
    }
}
