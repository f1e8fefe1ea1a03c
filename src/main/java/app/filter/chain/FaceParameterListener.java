/*
 * Callback that receives a collection of FaceParameter values in one call.
 */
package app.filter.chain;

import com.talvetra.doki.media.entity.FaceParameter;

import java.util.Collection;

public interface FaceParameterListener {
    void onFaceParameters(Collection<FaceParameter> faceParameters);
}
