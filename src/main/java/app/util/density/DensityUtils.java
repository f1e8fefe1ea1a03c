package app.util.density;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class DensityUtils {
  /**
   * Uses the system Resources, so no Context is needed and app-level density overrides are not
   * applied.
   */
  public static final int dpToPx(float dp) {
    Resources resources = Resources.getSystem();
    Intrinsics.checkExpressionValueIsNotNull(resources, "Resources.getSystem()");
    // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input. Example:
    // 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
    return (int) ((dp * resources.getDisplayMetrics().density) + 0.5f);
  }
}
