/*
 * Builds one bottom-bar tab by inflating a fixed layout into itself and keeping references to its
 * image, title, ripple, badge, online dot and background views for the bar to drive. Helpers
 * adjust the badge margin and the image alpha.
 */
package com.lanredor.kaka.widgets.v.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanredor.kaka.R;
import com.lanredor.kaka.widgets.v.DraggablePointView;
import com.lanredor.kaka.widgets.v.VDraweeView;
import com.lanredor.kaka.widgets.v.VOnlineIndicator;
import com.lanredor.kaka.widgets.v.VText;

import app.util3.DensityUtils;

import com.lanredor.kaka.util.ViewUtil;

public class VBottomBarDefaultItem extends FrameLayout {

    public VBottomBarRippleView rippleView;
    public VText titleView;
    public VDraweeView picture;
    public DraggablePointView badgeView;
    public FrameLayout badgeContainer;
    public VOnlineIndicator onlineIndicator;
    public RelativeLayout contentContainer;
    public View normalBackground;
    public View selectedBackground;
    public RelativeLayout labelContainer;

    public VBottomBarDefaultItem(Context context) {
        super(context);
        initViews();
    }

    public VBottomBarDefaultItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VBottomBarDefaultItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // With attachToRoot true, inflate returns the root, so subView is this item and every
        // findViewById below searches the same tree.
        View subView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bar, this, true);
        // When built in code the item has no layout params yet, so it gets wrap-content width and
        // match-parent height; params from XML are kept.
        if (subView.getLayoutParams() == null)
            subView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.setClipChildren(false);
        this.setClipToPadding(false);

        rippleView = subView.findViewById(R.id.layout_bottom_bar_ripple_view);
        titleView = subView.findViewById(R.id.layout_bottom_bar_title);
        picture = subView.findViewById(R.id.layout_bottom_bar_image);
        badgeView = findViewById(R.id.layout_explore_bottom_bar_page_badge);
        badgeContainer = findViewById(R.id.layout_explore_bottom_bar_page_container);
        onlineIndicator = findViewById(R.id.page_online_dot);
        contentContainer = findViewById(R.id.layout_bottom_bar_content_container);
        normalBackground = findViewById(R.id.normal_background);
        selectedBackground = findViewById(R.id.selected_background);
        labelContainer = findViewById(R.id.label_container);
    }


    public VDraweeView getPicture() {
        return picture;
    }


    public void setBadgeMarginLeft(int marginLeft) {
        // The argument is in dp and is converted to pixels before it is applied.
        ViewUtil.setMarginLeft(badgeContainer, DensityUtils.dpToPx(marginLeft));
    }

    public void setHeadAlpha(double alphaPercent) {
        // Maps a 0..1 fraction onto the 0..255 alpha range with truncation, e.g. 0.5 gives 127
        // (255 * 0.5 = 127.5); values outside 0..1 are not clamped here.
        picture.setImageAlpha((int) (255 * alphaPercent));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
