package app.ui.shape;

import android.graphics.Color;

import app.util.density.DensityUtils;

/**
 * Mutable style holder for a drawn shape. Corner radii default to 8dp converted to pixels on the
 * system display density.
 */
public final class ShapeStyle {
  public int shapeType = 0;

  public int alpha;
  public float scale;

  public int shadowColor = Color.parseColor("#8C18171C");
  public int strokeColor = Color.parseColor("#8C6C6D72");
  public float elevation;
  public int outlineColor;

  public int margin;
  public int padding;

  public float topCornerRadius = DensityUtils.dpToPx(8);
  public float bottomCornerRadius = DensityUtils.dpToPx(8);
  public float cornerRadius = DensityUtils.dpToPx(8);

  /**
   * A positive elevation is used directly; otherwise half the corner radius. Example: 8dp at
   * density 2.0 gives a radius of 16px, so the width is 8.
   */
  public float getStrokeWidth() {
    return this.elevation > 0 ? this.elevation : this.cornerRadius / 2;
  }
}
