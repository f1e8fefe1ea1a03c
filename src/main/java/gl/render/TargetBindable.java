package gl.render;

import com.media.recorder.gl.GlTarget;

/** An interface which any renderer can use to define its frame targets
 */
public interface TargetBindable {
    /** A way to pass around the target to bind to
     * @param frameTarget the primary frame target
     * @param secondaryTarget the secondary frame target
     */
    void setTargets(GlTarget frameTarget, GlTarget secondaryTarget);
}
