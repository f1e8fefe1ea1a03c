/*
 * Wraps the CameraWrapper that the model loaders configure once their model files are available.
 */
package app.sdk.model;

import app.media.editor.CameraWrapper;

public class ModelHolder {
    public final CameraWrapper engine;

    public ModelHolder(CameraWrapper engine) {
        this.engine = engine;
    }

}
