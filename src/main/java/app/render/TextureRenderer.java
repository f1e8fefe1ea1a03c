/*
 * Renders an external texture fed by a SurfaceTexture through an OesTextureFilter, which
 * initFilter creates once, rotates and sizes, then installs as the base filter. Each draw copies
 * textureId and the current frame transform into that filter before calling filterGroup.d; destroy
 * frees the filter and drops the matrix.
 */
package app.render;

import android.graphics.SurfaceTexture;

import gl.render.OesTextureFilter;

import f.d.a.params.Resolution;

public class TextureRenderer extends BaseRenderer {

    public Resolution renderSize;
    public int textureId;
    /**
     * Separate from the base surfaceTexture, so the base destroy does not release it; draw reads
     * its transform and needs it set once oesFilter exists.
     */
    public SurfaceTexture frameTexture;
    public OesTextureFilter oesFilter;
    public int rotation;

    public float[] transformMatrix;

    /**
     * 初始化过滤器
     */
    @Override
    public void initFilter() {
        if (this.oesFilter == null) {
            this.oesFilter = new OesTextureFilter();
        }
        if (this.rotation != 0) {
            this.oesFilter.curRotation = 0;
            // (360 - rotation) / 90 turns the angle into a step count: 90 gives 3 and 270 gives 1,
            // while rotation 0 skips the block.
            this.oesFilter.rotateClockwise90Degrees((360 - this.rotation) / 90);
        }
        if (this.oesFilter != null && this.renderSize != null) {
            this.oesFilter.setRenderSize(this.renderSize.width, this.renderSize.height);
        }
        this.filter = this.oesFilter;
    }

    /**
     * @param size 大小
     */
    @Override
    public void onSizeChanged(Resolution size) {
        this.renderSize = size;
        if (this.oesFilter != null) {
            this.oesFilter.setRenderSize(size.width, size.height);
        }
    }

    @Override
    public void draw() {
        if (this.oesFilter != null) {
            this.oesFilter.textureId = this.textureId;
            if (this.transformMatrix == null) {
                // The 16-float buffer, a 4x4 matrix, is allocated once and reused on every frame.
                this.transformMatrix = new float[16];
            }
            this.frameTexture.getTransformMatrix(this.transformMatrix);
            // The filter gets a copy, so the next getTransformMatrix call into the shared buffer
            // does not change it.
            this.oesFilter.transformMatrix = this.transformMatrix.clone();
        }
        if (this.filterGroup != null) {
            this.filterGroup.d();
        }
    }

    /**
     * 销毁过滤器
     */
    @Override
    public void destroy() {
        super.destroy();
        if (this.oesFilter != null) {
            this.oesFilter.destroy();
            // Nulled so that a later initFilter builds a new filter.
            this.oesFilter = null;
        }
        this.transformMatrix = null;
    }
}
