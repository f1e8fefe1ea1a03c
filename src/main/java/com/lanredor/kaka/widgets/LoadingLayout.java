/*
 * Frame layout that switches between its single content child and lazily inflated loading,
 * default-state (empty) and error views, showing one at a time. The constructor reads icons,
 * texts, colors, sizes and the three layout ids from styled attributes. onFinishInflate keeps the
 * first child as the content and starts in the default state. All four show methods go through
 * showLayout, which hides every registered view, inflates the requested one on first use and
 * configures it from the stored fields only at that moment. keepContent leaves the content
 * untouched underneath a loading or empty view.
 */
package com.lanredor.kaka.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.lanredor.kaka.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

public class LoadingLayout extends FrameLayout {

    public LayoutInflater layoutInflater;

    public View.OnClickListener externalClickListener;
    /**
     * Bound to the error layout's retry view; it forwards clicks to externalClickListener, which
     * callers assign directly and may leave null.
     */
    public View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (externalClickListener != null) {
                externalClickListener.onClick(v);
            }
        }
    };

    public int loadingIconResId;
    public CharSequence loadingText;

    public int errorIconResId;
    public CharSequence errorText;
    public CharSequence buttonText;
    public int textColor;
    public int textSize;
    public int buttonTextColor;
    public int buttonTextSize;

    /**
     * -1 marks an unset id; the constructor replaces the three layout ids with the styled value or
     * the bundled default layout.
     */
    public int loadingLayoutId = -1;
    public int defaultStateLayoutId = -1;
    public int errorLayoutId = -1;
    public int contentViewId = -1;

    /**
     * Holds the state views, keyed by layout resource id, and the content view, keyed by its view
     * id, so every view that showLayout hides is in this map.
     */
    public Map<Integer, View> layoutViews = new HashMap<>(); // key: layoutId, value: view

    public boolean keepContent;
    public Drawable buttonBackground;

    public LoadingLayout(Context context) {
        this(context, null, R.attr.loadingLayout);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.loadingLayout);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        layoutInflater = LayoutInflater.from(context);

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.LoadingLayout, defStyleAttr,
                R.style.LoadingLayout);
        // Attributes are read by position within the LoadingLayout styleable; an unset icon comes
        // back as -1.
        loadingIconResId = a.getResourceId(3, -1);
        loadingText = a.getString(5);
        errorIconResId = a.getResourceId(6, -1);
        errorText = a.getString(8);
        buttonText = a.getString(10);

        textColor = a.getColor(11, 0xff999999);
        // The default text size is 16 dp in pixels, for example 48 px at a density of 3.0.
        textSize = a.getDimensionPixelSize(12, (int) (16 * getResources().getDisplayMetrics().density));
        buttonTextColor = a.getColor(1, 0xff999999);
        buttonTextSize = a.getDimensionPixelSize(2, (int) (16 * getResources().getDisplayMetrics().density));
        buttonBackground = a.getDrawable(0);

        loadingLayoutId = a.getResourceId(4, R.layout.layout_loading);
        defaultStateLayoutId = a.getResourceId(9, R.layout.layout_default_state);
        errorLayoutId = a.getResourceId(7, R.layout.layout_error);

        a.recycle();
    }

    private void setContentView(View view) {
        contentViewId = view.getId();
        layoutViews.put(contentViewId, view);
    }

    public LoadingLayout setLoadingLayoutId(@LayoutRes int layoutId) {
        // Changing the id drops the view inflated from the old layout, so the next showLoading
        // inflates the new one.
        if (loadingLayoutId != layoutId) {
            if (layoutViews.containsKey(loadingLayoutId)) {
                View loadingView = layoutViews.remove(loadingLayoutId);
                removeView(loadingView);
            }
            this.loadingLayoutId = layoutId;
            return this;
        }
        return this;
    }

    /**
     * Icon put into the default-state layout's "empty_icon" image, -1 for the layout's own.
     */
    public int defaultStateIconResId = -1;

    public LoadingLayout setDefaultStateIconResId(@DrawableRes int iconResId) {
        // Only read when showLayout first inflates the default-state layout, so it must be set
        // before the empty view is first shown.
        this.defaultStateIconResId = iconResId;
        return this;
    }

    /**
     * Same for the default-state (empty) layout.
     */
    public LoadingLayout setDefaultStateLayoutId(@LayoutRes int layoutId) {
        if (defaultStateLayoutId != layoutId) {
            if (layoutViews.containsKey(defaultStateLayoutId)) {
                View emptyView = layoutViews.remove(defaultStateLayoutId);
                removeView(emptyView);
            }
            this.defaultStateLayoutId = layoutId;
        }
        return this;
    }

    public LoadingLayout setLoadingIconResId(@DrawableRes int loadingIconResId) {
        // Unlike the other setters, this also updates the icon of a loading view that is already
        // inflated.
        this.loadingIconResId = loadingIconResId;

        if (layoutViews.containsKey(loadingLayoutId)) {
            View loadingView = layoutViews.get(loadingLayoutId);
            ImageView imageView = loadingView.findViewById(R.id.loadingIcon);
            if (imageView != null) {
                imageView.setImageResource(loadingIconResId);
            }
        }
        return this;
    }

    public final void showLayout(int layoutId) {
        // With keepContent set, the content view is neither hidden here nor shown below, so it
        // keeps its current visibility.
        for (View view : layoutViews.values()) {
            // 可能ContentView与LoadingView是同一个布局，不需要改变ContentView可见性时（loading/refresh）
            if (keepContent && view.getId() == contentViewId) {
                continue;
            }
            view.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(view,GONE);
        }

        View view;
        if (layoutViews.containsKey(layoutId)) {
            view = layoutViews.get(layoutId);
        } else {
            // The new view is hidden and added after the existing children, so it is drawn above
            // the content. It is configured once from the current fields, and later changes to
            // texts or colors do not reach it.
            view = layoutInflater.inflate(layoutId, this, false);
            view.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(view,GONE);
            addView(view);
            layoutViews.put(layoutId, view);

            if (layoutId == loadingLayoutId) {
                ImageView imageView = view.findViewById(R.id.loadingIcon);
                if (imageView != null) {
                    imageView.setImageResource(loadingIconResId);
                }
                TextView textView = view.findViewById(R.id.loadingText);
                if (textView != null) {
                    textView.setText(loadingText);
                    textView.setTextColor(textColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            } else if (layoutId == defaultStateLayoutId && defaultStateIconResId != -1) {
                ImageView imageView = view.findViewById(R.id.empty_icon);
                if (imageView != null) {
                    imageView.setImageResource(defaultStateIconResId);
                }
            } else if (layoutId == errorLayoutId) {
                ImageView imageView = view.findViewById(R.id.errorIcon);
                if (imageView != null) {
                    if (errorIconResId != -1) {
                        imageView.setImageResource(errorIconResId);
                    }
                }
                TextView textView = view.findViewById(R.id.errorText);
                if (textView != null) {
                    textView.setText(errorText);
                    textView.setTextColor(textColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                textView = view.findViewById(R.id.retry);
                if (textView != null) {
                    textView.setText(buttonText);
                    textView.setTextColor(buttonTextColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                    textView.setBackground(buttonBackground);
                    textView.setOnClickListener(internalClickListener);
                }
            }
        }
        // Example: showLoading(true) over visible content hides any empty or error view, leaves
        // the content visible and shows the loading view on top. A later showContent clears
        // keepContent, hides everything and shows only the content.
        view.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(view,VISIBLE);
    }

    public void showContent() {
        keepContent = false;
        // Assumes onFinishInflate registered a content child; otherwise contentViewId is still -1.
        showLayout(contentViewId);
    }

    public void showLoading(boolean keepContent) {
        this.keepContent = keepContent;
        showLayout(loadingLayoutId);
    }

    /**
     * With keepContent true the content stays visible under the default-state (empty) view.
     */
    public void showEmpty(boolean keepContent) {
        this.keepContent = keepContent;
        showLayout(defaultStateLayoutId);
    }

    public void showError() {
        keepContent = false;
        showLayout(errorLayoutId);
    }

    public final void setLayoutText(int layoutId, int viewId, CharSequence text) {
        // Only affects a view that is already inflated; for a state not yet shown the call does
        // nothing.
        if (layoutViews.containsKey(layoutId)) {
            View view = layoutViews.get(layoutId);
            TextView textView = view.findViewById(viewId);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children after the first are removed, the first becomes the content, and the layout
        // opens in the default state with the content hidden.
        if (getChildCount() == 0) {
            return;
        }
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
        }
        setContentView(getChildAt(0));
        keepContent = false;
        showLayout(defaultStateLayoutId);
    }

}
