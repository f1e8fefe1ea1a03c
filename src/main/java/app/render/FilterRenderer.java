/*
 * Renderer whose source filter is chosen by filterType: 0, 1 and 2 each build a different filter
 * class, and any other value leaves rendererFilter unset. initFilter builds that filter only once,
 * applies rotation and flip, and installs it as the base filter. onSizeChanged and applyRotation
 * push the stored render size into it.
 */
package app.render;

import f.d.a.params.Resolution;

public class FilterRenderer extends BaseRenderer {

    public Resolution renderSize;
    /**
     * Reused by initFilter when already set, so a filter installed from outside, as
     * MediaRenderer's message 22 does, takes precedence over filterType.
     */
    public q.a.a.i.a rendererFilter;
    /**
     * Extra target attached by MediaRenderer; destroy frees it after the base cleanup.
     */
    public q.a.a.g.b_2 extraTarget = null;

    public int rotation; //镜头旋转
    public boolean flipped; //镜头翻转
    public int filterType = 0; //镜头过滤项

    @Override
    public void initFilter() {
        if (this.rendererFilter == null) {
            if (this.filterType == 0) {
                this.rendererFilter = new q.a.a.i.e_2();
            } else if (this.filterType == 1) {
                this.rendererFilter = new q.a.a.i.g_2();
            } else if (this.filterType == 2) {
                this.rendererFilter = new TextureSourceFilter();
            }
        }
        applyRotation();
        this.filter = this.rendererFilter;
    }
    /**
     * 重写窗口大小
     * @param size
     */
    @Override
    public void onSizeChanged(Resolution size) {
        this.renderSize = size;
        if (this.rendererFilter != null) {
            this.rendererFilter.setRenderSize(size.width, size.height);
        }
    }

    /*** 销毁 */
    @Override
    public void destroy() {
        super.destroy();
        if (this.extraTarget != null) {
            this.extraTarget.destroy();
            this.extraTarget = null;
        }
    }
    /** 执行旋转和翻转 */
    public final void applyRotation() {
        // Only a q.a.a.i.d filter receives these calls. For example, rotation 90 gives e(270) with
        // f(2) when flipped, and e(90) with f(0) when not flipped.
        if (this.rendererFilter != null && (this.rendererFilter instanceof q.a.a.i.d)) {
            if (this.flipped) {
                ((q.a.a.i.d) this.rendererFilter).e(360 - this.rotation);
                ((q.a.a.i.d) this.rendererFilter).f(2);
            } else {
                ((q.a.a.i.d) this.rendererFilter).e(this.rotation);
                ((q.a.a.i.d) this.rendererFilter).f(0);
            }
            // The size is reapplied after the calls whenever onSizeChanged has already stored one.
            if (this.renderSize != null) {
                this.rendererFilter.setRenderSize(this.renderSize.width, this.renderSize.height);
            }
        }
    }
}
