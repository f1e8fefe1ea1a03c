/*
 * Combines two bitmap sources in one two-input blend filter and exposes the blend as the group's
 * output. The first source feeds blend slot 0 and the second feeds slot 1. The setters turn
 * incoming UI values into blend parameters. Contrast and saturation are mirrored around 1, and
 * brightness is copied to both brightness fields.
 */
package app.filter.effect2;

import android.graphics.Bitmap;

import app.util2.Utils;

public class BlendTransitionGroup extends q.a.a.g.c_2 {
    public BitmapSourceFilter firstInput;
    public BitmapSourceFilter secondInput;
    public BlendFilter blendFilter;

    public BlendTransitionGroup() {
        super();
        firstInput = new BitmapSourceFilter();
        secondInput = new BitmapSourceFilter();
        blendFilter = new BlendFilter();
        firstInput.addTarget(blendFilter);
        secondInput.addTarget(blendFilter);
        blendFilter.registerFilterLocation(firstInput, 0);
        blendFilter.registerFilterLocation(secondInput, 1);
        blendFilter.addTarget(this);
        this.registerInitialFilter(firstInput);
        this.registerInitialFilter(secondInput);
        this.registerTerminalFilter(blendFilter);
        this.blendFilter.setDirty(true);
        // The group starts with an opaque white background.
        this.blendFilter.setBackgroundColour(1f, 1f, 1f, 1f);
    }

    public void setContrast(float contrast) {
        // Maps c to 2 - c, so 0.5 gives 1.5, 1 gives 1 and 2 gives 0.
        this.blendFilter.contrast = 1f - contrast + 1f;
    }

    public void setSaturation(float saturation) {
        // Uses the same 2 - s mirror as contrast and writes it to both saturation fields, so both
        // stay equal.
        this.blendFilter.saturation = this.blendFilter.secondarySaturation = 1f - saturation + 1f;
    }

    public void setBrightness(float brightness) {
        this.blendFilter.brightness = brightness;
        this.blendFilter.secondaryBrightness = brightness;
    }

    public void setInputImages(Bitmap image1, Bitmap image2) {
        // Bitmaps are only assigned while all three filters exist. The blend is flagged dirty
        // after each new pair.
        if (this.firstInput != null && this.secondInput != null && this.blendFilter != null) {
            this.firstInput.setBitmap(image1);
            this.secondInput.setBitmap(image2);
            this.blendFilter.setDirty(true);
        }
    }

    public void setDirection(boolean reverse, int direction) {
        this.blendFilter.reverse = reverse;
        this.blendFilter.direction = direction;
    }

    public void setSharpness(float sharpness) {
        sharpness = Utils.scaleOffsetFloat(sharpness, 1f, 2f, 1f);
        this.blendFilter.sharpness = sharpness;
    }
}
