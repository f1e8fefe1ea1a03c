/*
 * Routes two bitmap sources into a two-input vignette filter, with the first in slot 0 and the
 * second in slot 1, and outputs the result. The vignette is enabled at construction with radius
 * 0.8 and offset 0.
 */
package app.filter.effect2;


public class VignetteGroupFilter extends q.a.a.g.c_2 {
    public BitmapSourceFilter firstInput;
    public BitmapSourceFilter secondInput;
    public VignetteFilter vignetteFilter;

    public VignetteGroupFilter() {
        super();
        firstInput = new BitmapSourceFilter();
        secondInput = new BitmapSourceFilter();
        vignetteFilter = new VignetteFilter();
        firstInput.addTarget(vignetteFilter);
        secondInput.addTarget(vignetteFilter);
        vignetteFilter.registerFilterLocation(firstInput, 0);
        vignetteFilter.registerFilterLocation(secondInput, 1);
        vignetteFilter.addTarget(this);
        this.registerInitialFilter(firstInput);
        this.registerInitialFilter(secondInput);
        this.registerTerminalFilter(vignetteFilter);
        // These defaults are set after wiring, and callers can overwrite them through the public
        // field.
        this.vignetteFilter.enabled = true;
        this.vignetteFilter.radius = 0.8f;
        this.vignetteFilter.offset = 0f;
    }

}
