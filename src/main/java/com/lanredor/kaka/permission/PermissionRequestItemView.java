/*
 * A row view for a permission list that picks its icon, title and description views out of its
 * inflated children by position.
 */
package com.lanredor.kaka.permission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanredor.kaka.widgets.v.VImage;
import com.lanredor.kaka.widgets.v.VText;

public class PermissionRequestItemView extends RelativeLayout {
  public VImage icon;
  public VText titleView;
  public VText descriptionView;

  public PermissionRequestItemView(Context context) {
    super(context);
  }

  /**
   * Expects child 0 to be a VImage and child 1 a ViewGroup holding the title and then the
   * description VText; any other layout fails these casts.
   */
  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    icon = (VImage) getChildAt(0);
    titleView = (VText) ((ViewGroup) getChildAt(1)).getChildAt(0);
    descriptionView = (VText) ((ViewGroup) getChildAt(1)).getChildAt(1);
  }

  public PermissionRequestItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PermissionRequestItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
