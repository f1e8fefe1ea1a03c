/*
 * Builds a filter group around one NormalFilter that targets the group itself and is registered at
 * both ends of the chain. destroy tears down the superclass state first, then imageOutput if it
 * has been set, then the input filter.
 */
package app.filter;

import app.filter.effect2.EffectFilter;
import app.filter.output.ImageOutput;

/**
 * 相机滤镜组，输入滤镜同时注册为起始滤镜和终止滤镜
 */
public class CameraFilterGroup extends q.a.a.g.c_2 {
    public q.a.a.g.p.NormalFilter inputFilter;
    public EffectFilter renderFilter;
    public ImageOutput imageOutput;

    public CameraFilterGroup() {
        inputFilter = new q.a.a.g.p.NormalFilter();
        inputFilter.addTarget(this);

        registerInitialFilter(inputFilter);
        registerTerminalFilter(inputFilter);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (imageOutput != null) {
            imageOutput.destroy();
        }
        if (inputFilter != null) {
            inputFilter.destroy();
        }
    }
}
